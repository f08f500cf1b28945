// Stand-in for com.hbb20.CountryCodePicker (CountryCodePicker 1.7-era API; the served 2.x differs and
// needs AndroidX): only the members the app calls. A row with the TextView textView_selectedCountry
// showing the selected country's "+code"; a click opens a list of countries to pick from. The first
// country comes from the layout attribute ccp_defaultNameCode (ISO code), else the device locale.
// Country names are the locale's names in the chosen Language (the device language until
// changeLanguage). A registered EditText holds the carrier number of the full number.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends LinearLayout {

    /**
     * Only three languages are offered here. The library's Language enum has many more, such as
     * ENGLISH.
     */
    public enum Language {
        SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE),
        TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE),
        JAPANESE(Locale.JAPANESE);

        final Locale locale;

        Language(Locale locale) {
            this.locale = locale;
        }
    }

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    /** ISO name code and calling code of each country offered, "XX:code". */
    private static final String[] COUNTRIES = {
            "AD:376", "AE:971", "AF:93", "AG:1", "AI:1", "AL:355", "AM:374", "AO:244", "AR:54", "AS:1",
            "AT:43", "AU:61", "AW:297", "AZ:994", "BA:387", "BB:1", "BD:880", "BE:32", "BF:226", "BG:359",
            "BH:973", "BI:257", "BJ:229", "BM:1", "BN:673", "BO:591", "BR:55", "BS:1", "BT:975", "BW:267",
            "BY:375", "BZ:501", "CA:1", "CD:243", "CF:236", "CG:242", "CH:41", "CI:225", "CK:682", "CL:56",
            "CM:237", "CN:86", "CO:57", "CR:506", "CU:53", "CV:238", "CY:357", "CZ:420", "DE:49", "DJ:253",
            "DK:45", "DM:1", "DO:1", "DZ:213", "EC:593", "EE:372", "EG:20", "ER:291", "ES:34", "ET:251",
            "FI:358", "FJ:679", "FM:691", "FO:298", "FR:33", "GA:241", "GB:44", "GD:1", "GE:995", "GH:233",
            "GI:350", "GL:299", "GM:220", "GN:224", "GQ:240", "GR:30", "GT:502", "GU:1", "GW:245", "GY:592",
            "HK:852", "HN:504", "HR:385", "HT:509", "HU:36", "ID:62", "IE:353", "IL:972", "IN:91", "IQ:964",
            "IR:98", "IS:354", "IT:39", "JM:1", "JO:962", "JP:81", "KE:254", "KG:996", "KH:855", "KI:686",
            "KM:269", "KN:1", "KP:850", "KR:82", "KW:965", "KY:1", "KZ:7", "LA:856", "LB:961", "LC:1",
            "LI:423", "LK:94", "LR:231", "LS:266", "LT:370", "LU:352", "LV:371", "LY:218", "MA:212", "MC:377",
            "MD:373", "ME:382", "MG:261", "MH:692", "MK:389", "ML:223", "MM:95", "MN:976", "MO:853", "MR:222",
            "MT:356", "MU:230", "MV:960", "MW:265", "MX:52", "MY:60", "MZ:258", "NA:264", "NE:227", "NG:234",
            "NI:505", "NL:31", "NO:47", "NP:977", "NR:674", "NZ:64", "OM:968", "PA:507", "PE:51", "PF:689",
            "PG:675", "PH:63", "PK:92", "PL:48", "PR:1", "PS:970", "PT:351", "PW:680", "PY:595", "QA:974",
            "RO:40", "RS:381", "RU:7", "RW:250", "SA:966", "SB:677", "SC:248", "SD:249", "SE:46", "SG:65",
            "SI:386", "SK:421", "SL:232", "SM:378", "SN:221", "SO:252", "SR:597", "SS:211", "ST:239", "SV:503",
            "SY:963", "SZ:268", "TD:235", "TG:228", "TH:66", "TJ:992", "TL:670", "TM:993", "TN:216", "TO:676",
            "TR:90", "TT:1", "TV:688", "TW:886", "TZ:255", "UA:380", "UG:256", "US:1", "UY:598", "UZ:998",
            "VA:39", "VC:1", "VE:58", "VG:1", "VI:1", "VN:84", "VU:678", "WS:685", "YE:967", "ZA:27",
            "ZM:260", "ZW:263"
    };

    private final TextView selectedCountryView;
    private int selected;
    private Language language;
    private EditText carrierNumberEditText;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row shows only the "+code" text. The library's picker also shows the selected
        // country's flag by default.
        selectedCountryView = new TextView(context);
        selectedCountryView.setId(context.getResources().getIdentifier("textView_selectedCountry", "id", context.getPackageName()));
        addView(selectedCountryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        String defaultNameCode = null;
        int attr = context.getResources().getIdentifier("ccp_defaultNameCode", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            defaultNameCode = a.getString(0);
            a.recycle();
        }
        int index = indexOfNameCode(defaultNameCode != null ? defaultNameCode : Locale.getDefault().getCountry());
        selected = index >= 0 ? index : 0;
        showSelected();

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryList();
            }
        });
    }

    private static String nameCode(int index) {
        return COUNTRIES[index].substring(0, 2);
    }

    private static String phoneCode(int index) {
        return COUNTRIES[index].substring(3);
    }

    private static int indexOfNameCode(String nameCode) {
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (nameCode(i).equalsIgnoreCase(nameCode)) {
                return i;
            }
        }
        return -1;
    }

    private String countryName(int index) {
        Locale in = language != null ? language.locale : Locale.getDefault();
        // Country names come from Java's locale data, not from the library's own translated
        // country names.
        return new Locale("", nameCode(index)).getDisplayCountry(in);
    }

    private void showSelected() {
        selectedCountryView.setText(getSelectedCountryCodeWithPlus());
    }

    private void showCountryList() {
        CharSequence[] items = new CharSequence[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            items[i] = countryName(i) + "  +" + phoneCode(i);
        }
        // This is a plain single-choice dialog of every country. The library's picker dialog shows
        // flags and has a search box.
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectCountry(which);
                    }
                })
                .show();
    }

    private void selectCountry(int index) {
        selected = index;
        showSelected();
        if (onCountryChangeListener != null) {
            onCountryChangeListener.onCountrySelected();
        }
    }

    public void changeLanguage(Language language) {
        this.language = language;
        showSelected();
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    /**
     * A number starting with "+" selects the country whose calling code begins it (the selected one
     * when it fits, else the shortest code that does) and the rest goes into the registered
     * EditText; any other number goes there whole.
     */
    public void setFullNumber(String fullNumber) {
        String digits = fullNumber == null ? "" : fullNumber.replaceAll("[^0-9]", "");
        int match = -1;
        if (fullNumber != null && fullNumber.trim().startsWith("+")) {
            match = digits.startsWith(phoneCode(selected)) ? selected : -1;
            for (int i = 0; match != selected && i < COUNTRIES.length; i++) {
                if (digits.startsWith(phoneCode(i)) && (match < 0 || phoneCode(i).length() < phoneCode(match).length())) {
                    match = i;
                }
            }
        }
        String carrierNumber = digits;
        if (match >= 0) {
            carrierNumber = digits.substring(phoneCode(match).length());
            if (match != selected) {
                selectCountry(match);
            }
        }
        if (carrierNumberEditText != null) {
            carrierNumberEditText.setText(carrierNumber);
        }
    }

    /** "+", the calling code and the digits of the registered EditText. */
    public String getFullNumberWithPlus() {
        String carrierNumber = carrierNumberEditText == null ? "" : carrierNumberEditText.getText().toString();
        return getSelectedCountryCodeWithPlus() + carrierNumber.replaceAll("[^0-9]", "");
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + phoneCode(selected);
    }

    public String getSelectedCountryNameCode() {
        return nameCode(selected);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        onCountryChangeListener = listener;
    }
}
