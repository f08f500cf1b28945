/*
 * Fills the rows of an order-history list. Each row shows the order number, title, amount, a
 * status text and icon, and the date the order was added. The payment type "FREE" and the status
 * codes "F", "C" and "E" decide the status text. A successful free order whose start time is still
 * in the future shows a cancel button. Tapping it opens a confirm dialog and, on OK, posts a
 * CancelFreeWifiOrderEvent with the order id to the default EventBus for a subscriber to handle.
 * addItem and clear do not notify the list, so callers follow them with dataChange, while
 * removeItem notifies on its own.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.core.R;
import com.galdanex.core.model.service.OrderResponse;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrdersViewAdapter extends BaseAdapter {

  private static final String className = OrdersViewAdapter.class.getSimpleName();

  private Context context;
  private LayoutInflater inflater;
  private ArrayList<OrderResponse> orderList;

  public OrdersViewAdapter(Context mContext) {
    this.context = mContext;
    this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The list starts empty rather than null.
    this.orderList = new ArrayList<>();
  }

  @Override
  public int getCount() {

    if (this.orderList != null) {
      return this.orderList.size();
    } else {
      return 0;
    }
  }

  @Override
  public Object getItem(int position) {
    return this.orderList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {

    if (view == null) {
      view = this.inflater.inflate(R.layout.listview_order_item, null);
    }

    ImageView iconCircleProductImage = ViewHolderHelper.get(view, R.id.iconCircleProductImage);
    TextView txtOrderNumber = ViewHolderHelper.get(view, R.id.txtOrderNumber);
    TextView txtProductName = ViewHolderHelper.get(view, R.id.txtProductName);
    TextView txtPaymentAmount = ViewHolderHelper.get(view, R.id.txtPaymentAmount);
    TextView txtPaymentStatus = ViewHolderHelper.get(view, R.id.txtPaymentStatus);
    TextView txtPaymentAddedDate = ViewHolderHelper.get(view, R.id.txtPaymentAddedDate);
    Button btnCancelFreeWifiOrder = ViewHolderHelper.get(view, R.id.btnCancelFreeWifiOrder);


    final OrderResponse order = this.orderList.get(position);
    txtOrderNumber.setText(order.OrderId);
    txtProductName.setText(order.Title);
    // PaymentType must be non-null, since equals is called on it.
    if (order.PaymentType.equals("FREE")) {
      txtPaymentAmount.setText(order.TotalFee + "元");
    } else {
      // Paid orders also show the charged fee and currency in brackets. Example: TotalFee 300,
      // PaymentFee 10 and currency USD give "300元 (10 USD)".
      txtPaymentAmount.setText(order.TotalFee + "元" + " (" + order.PaymentFee + " " + order.PaymentCurrency + ")");
    }
    // The button is hidden on every bind, so a recycled row shows it only when the free-order
    // check below turns it back on.
    btnCancelFreeWifiOrder.setVisibility(View.GONE);
    btnCancelFreeWifiOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The order id comes from the button's tag, which is set together with making the button
        // visible.
        final String orderId = (String) view.getTag();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(context.getString(R.string.free_wifi_cancel_message))
          .setNegativeButton(R.string.cancel, null)
          .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              // The event is posted only from the OK button. Cancel just closes the dialog.
              EventBus.getDefault().post(new ResultEvent.CancelFreeWifiOrderEvent(orderId));
            }
          });
        // Show the AlertDialog
        builder.show();
      }
    });

    if (order.isSuccess()) {
      iconCircleProductImage.setImageResource(this.context.getResources()
        .getIdentifier("ic_purchase_success", "drawable", this.context.getPackageName()));
      txtPaymentAmount.setTextColor(CommonHelper.getColor(this.context, R.color.success_color));
      if (order.PaymentType.equals("FREE")) {
        txtPaymentStatus.setText(R.string.free_success);
        // The button appears only when the order's DtStart, parsed with FORMAT_DATETIME, is later
        // than the current time.
        if (isStartAfterNow(order.DtStart)) {
          btnCancelFreeWifiOrder.setVisibility(View.VISIBLE);
          btnCancelFreeWifiOrder.setTag(order.OrderId);
        }
      } else {
        txtPaymentStatus.setText(R.string.payment_success);
      }
      txtPaymentStatus.setTextColor(CommonHelper.getColor(this.context, R.color.success_color));
    } else {
      iconCircleProductImage.setImageResource(this.context.getResources()
        .getIdentifier("ic_purchase_fail", "drawable", this.context.getPackageName()));
      txtPaymentAmount.setTextColor(CommonHelper.getColor(this.context, R.color.error_color));
      if (order.PaymentType.equals("FREE")) {
        // OrderStatus must be non-null here. Any code other than F, C or E sets no status text in
        // this branch.
        if (order.OrderStatus.equals("F")) {
          txtPaymentStatus.setText(R.string.free_fail);
        } else if (order.OrderStatus.equals("C")) {
          txtPaymentStatus.setText(R.string.free_cancel);
        } else if (order.OrderStatus.equals("E")) {
          txtPaymentStatus.setText(R.string.wifi_history_status_expired);
        }
      } else {
        txtPaymentStatus.setText(R.string.payment_fail);
      }
      txtPaymentStatus.setTextColor(CommonHelper.getColor(this.context, R.color.error_color));
    }

    txtPaymentAddedDate.setText(order.AddedDate);

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });

    return view;
  }

  public void addItem(OrderResponse orderData) {
    this.orderList.add(orderData);
  }

  public void removeItem(int position) {
    // The entry is removed by index, later entries shift down one place, and the list is redrawn
    // at once.
    this.orderList.remove(position);
    dataChange();
  }

  public void clear() {
    this.orderList.clear();
  }

  public void dataChange() {
    notifyDataSetChanged();
  }

  private boolean isStartAfterNow(String orderDtStart) {
    return DateTimeHelper.isAfterFromNow(DateTimeHelper.convertStringToCalendar(orderDtStart, DateTimeHelper.FORMAT_DATETIME));
  }
}
