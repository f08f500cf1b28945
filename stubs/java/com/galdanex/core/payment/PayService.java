package com.galdanex.core.payment;

/**
 * Stand-in for the payment provider's SDK (the service the app's alipay/ signing helpers were
 * written for), which can't be had here. It holds no key and takes no money: every payment
 * answers unpaid, unless a test's own call to {@link #setAnswerPaidForTest} says otherwise.
 */
public final class PayService {
    private static volatile boolean answerPaid = false;

    private PayService() {
    }

    /**
     * Hands the prepared order to the payment service and answers whether it was paid.
     */
    public static boolean pay(String orderId, String title, double totalFee, String currency) {
        return answerPaid;
    }

    /**
     * For tests only: makes later payments answer paid (true) or unpaid again (false).
     */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
