/*
 * Lets the user pick a country and a start and end date and time for a free Wi-Fi order, then
 * hands a ShoppingCart built from those choices to FreeWifiOrderPresenter. The view fields are
 * bound in onCreateView, while the presenter, toolbar and title view are injected later in
 * initView from onActivityCreated, so the presenter calls in onStart and later come after
 * injection. Two Calendar fields hold the chosen range; the four picker dialogs share this
 * fragment as listener and are told apart by their fragment tags, and each change clamps the other
 * end so that start is not after end. The presenter drives the loading view, progress dialog,
 * error dialog and success dialog through the IFreeWifiOrderView methods implemented here.
 */
package com.galdanex.core.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.model.service.ShoppingCart;
import com.galdanex.core.presenter.FreeWifiOrderPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IFreeWifiOrderView;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;
import com.galdanex.core.view.widget.CustomProgressDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONObject;

public class FreeWifiOrderFragment extends BaseFragment
        implements
        IFreeWifiOrderView,
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    /**
     * Used as the prefix of the log source name written in callbackPaymentDone.
     */
    public static final String TAG = FreeWifiOrderFragment.class.getSimpleName();

    /**
     * Injected in initView rather than at construction, so it stays null until onActivityCreated
     * has run.
     */
    @Inject FreeWifiOrderPresenter presenter;
    @Inject Toolbar mToolbar;
    @Inject TextView mTitleView;

    @Bind(R.id.scrollviewProduct) ScrollView scrollView;
    @Bind(R.id.llayCountryPickerButton) LinearLayout countryPickerLayout;
    @Bind(R.id.wifiCountryCode) CountryCodePicker countryCodePicker;
    @Bind(R.id.btnStartDatePicker) Button startDateButton;
    @Bind(R.id.btnStartTimePicker) Button startTimeButton;
    @Bind(R.id.btnEndDatePicker) Button endDateButton;
    @Bind(R.id.btnEndTimePicker) Button endTimeButton;
    @Bind(R.id.txtFreeWifiDescription) TextView descriptionText;
    @Bind(R.id.btnFreeWifiOrder) Button orderButton;
    @Bind(android.R.id.progress) View progressView;
    
    /**
     * Each string is both the fragment-manager tag a dialog is shown under and the key that
     * onDateSet, onTimeSet and the two update methods compare against, so all four must stay
     * distinct.
     */
    public final static String START_DATEPICKER = "StartDatePickerDialog";
    public final static String START_TIMEPICKER = "StartTimePickerDialog";
    public final static String END_DATEPICKER = "EndDatePickerDialog";
    public final static String END_TIMEPICKER = "EndTimePickerDialog";

    /**
     * Starts as Config.DEFAULT_WIFI_COUNTRY_CODE and is replaced by the picker's name code on each
     * country change; it feeds the description and the order.
     */
    private String countryCode;
    /**
     * Mutated in place by the pickers and the clamp methods; endCalendar is a separate clone, so
     * changing one only moves the other through a clamp.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    private CustomProgressDialog progressDialog;

    public static enum FreeOrderResult{
        SUCCESS,
        FAIL
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_wifi_order, container, false);
        // Fills the @Bind fields and click handlers from the freshly inflated view before anything
        // reads them.
        ButterKnife.bind(this, view);

        // Without this, onCreateOptionsMenu is not called and the help menu item never appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here rather than in onCreateView because it needs the activity's component for
        // injection.
        initView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wifi_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            // Opens the help screen; the selection still falls through to super, and its return
            // value is passed back unchanged.
            case R.id.action_wifi_help:
                Intent intent = new Intent(getActivity(), WiFiHelpIntroActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On every resume, posts an event carrying the free Wi-Fi tab id, so the bottom bar
        // selection matches this screen after returning to it.
        ResultEvent.SelectBottomBarWithIdEvent selectBottomBarWithIdEvent = new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabFreeWifiOrder);
        EventBus.getDefault().post(selectBottomBarWithIdEvent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with presenter.stop in onStop; the presenter is started after super.onStart and
        // stopped before super.onStop.
        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.stop();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();

        super.onDestroy();
    }

    private void setupToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        // The toolbar's own title is left blank because the visible title is shown by the separate
        // mTitleView.
        mToolbar.setTitle("");
        mTitleView.setText(R.string.menu_item_free_wifi_order);
    }

    private void initView() {
        // Injection must come first: presenter, mToolbar and mTitleView are null until this call,
        // and the next lines use them.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);

        setupToolbar();

        countryCode = Config.DEFAULT_WIFI_COUNTRY_CODE;
        countryCodePicker.changeLanguage(CommonHelper.getLocaleLanguageForCCP());
        
        ((TextView) countryCodePicker.findViewById(R.id.textView_selectedCountry)).setText(CommonHelper.getInitCountryNameForCCP()+"  "+countryCodePicker.getSelectedCountryCodeWithPlus());

        // The whole row forwards its tap to the picker, so touching anywhere in it opens the
        // country list.
        countryPickerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCodePicker.performClick();
            }
        });

        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            public void onCountrySelected() {
                // Stores the picker's country name code, not its dialing code, and refreshes the
                // description for the new country.
                countryCode = countryCodePicker.getSelectedCountryNameCode();
                updateDescription();
            }
        });

        startCalendar = DateTimeHelper.getNowDate();
        // Keeps today's date but sets hour, minute and second to zero, e.g. 14:37:05 becomes
        // 00:00:00; this set call leaves the milliseconds unchanged.
        startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        updateDateButton(START_DATEPICKER);
        updateTimeButton(START_TIMEPICKER);

        // The clone gives end its own Calendar equal to start, so the initial range has zero
        // length and later edits to one do not move the other.
        endCalendar = (Calendar)startCalendar.clone();
        updateDateButton(END_DATEPICKER);
        updateTimeButton(END_TIMEPICKER);

        updateDescription();
    }
    
    /**
     * Both format arguments receive the same country name.
     */
    private void updateDescription(){
        descriptionText
                .setText(String.format(getString(R.string.hint_free_wifi_description), CommonHelper.getCountryName(getContext(), countryCode), CommonHelper.getCountryName(getContext(), countryCode)));
    }
    
    /**
     * Returns the hosting activity, which is null while the fragment is detached, so every dialog
     * built from it needs the fragment attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showLoadingView() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // The dialog cannot be cancelled, so OK is the only way out, and it re-enables the order
        // button that onFreeWifiOrderClick disabled.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
        builder.setCancelable(false)
                .setMessage(message)
                .setPositiveButton(getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setButtonEnable(orderButton, true);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The presenter's answer is returned unchanged to the caller handling the back press.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @OnClick(R.id.btnStartDatePicker)
    public void onStartDatePickerClick(View view) {
        // Opens on the current start date; the selectable range runs from today to the date
        // getNextDate gives for 30 days ahead.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH)
        );
        // The accent colour string is read from theme_primary through CommonHelper and parsed into
        // a colour int.
        dpd.setAccentColor(Color.parseColor(CommonHelper.getString(getActivity().getApplicationContext(), R.color.theme_primary)));
        dpd.setMinDate(DateTimeHelper.getNowDate());
        dpd.setMaxDate(DateTimeHelper.getNextDate(DateTimeHelper.getNowDate(), 30));
        // The tag given here is read back in onDateSet to decide which calendar changes.
        dpd.show(getActivity().getFragmentManager(), START_DATEPICKER);
    }

    @OnClick(R.id.btnStartTimePicker)
    public void onStartTimePickerClick(View view) {
        // The last argument false puts the picker in 12-hour mode; it opens on the start
        // calendar's hour and minute.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE),
                false
        );
        tpd.setAccentColor(Color.parseColor(CommonHelper.getString(getActivity().getApplicationContext(), R.color.theme_primary)));
        tpd.show(getActivity().getFragmentManager(), START_TIMEPICKER);
    }

    @OnClick(R.id.btnEndDatePicker)
    public void onEndDatePickerClick(View view) {
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                endCalendar.get(Calendar.YEAR),
                endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setAccentColor(Color.parseColor(CommonHelper.getString(getActivity().getApplicationContext(), R.color.theme_primary)));
        // The end picker uses the same window of today to 30 days ahead, which does not depend on
        // the chosen start date.
        dpd.setMinDate(DateTimeHelper.getNowDate());
        dpd.setMaxDate(DateTimeHelper.getNextDate(DateTimeHelper.getNowDate(), 30));
        dpd.show(getActivity().getFragmentManager(), END_DATEPICKER);
    }

    @OnClick(R.id.btnEndTimePicker)
    public void onEndTimePickerClick(View view) {
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                endCalendar.get(Calendar.HOUR_OF_DAY),
                endCalendar.get(Calendar.MINUTE),
                false
        );
        tpd.setAccentColor(Color.parseColor(CommonHelper.getString(getActivity().getApplicationContext(), R.color.theme_primary)));
        tpd.show(getActivity().getFragmentManager(), END_TIMEPICKER);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The constant is compared first, so a null tag just matches no branch.
        if (START_DATEPICKER.equals(view.getTag())) {
            // Picking a date also sets hour, minute and second to zero.
            startCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
            // After a start change only end is adjusted, and after an end change only start, so
            // the date just picked is never overwritten.
            clampEndDate();
        } else if (END_DATEPICKER.equals(view.getTag())) {
            endCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
            clampStartDate();
        }
        // The tag is one of the two date tags, so this refreshes the button of the calendar just
        // set.
        updateDateButton(view.getTag());
    }

    private void clampEndDate(){
        // Compares full instants including time. If start is later, end takes start's year, month
        // and day but keeps its own time, e.g. start day 3 00:00 and end day 1 10:00 give end day
        // 3 10:00.
        if (DateTimeHelper.convertCalendarToDate(startCalendar).after(DateTimeHelper.convertCalendarToDate(endCalendar))) {
            endCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
            updateDateButton(END_DATEPICKER);
        }
    }

    private void clampStartDate(){
        Date startDate = DateTimeHelper.convertCalendarToDate(startCalendar);
        if (DateTimeHelper.convertCalendarToDate(endCalendar).before(startDate)) {
            // Unlike clampEndDate, this copies the whole instant, so start takes end's date and
            // time and both start buttons are refreshed, e.g. end picked as day 2 00:00 against
            // start day 4 00:00 makes start day 2 00:00.
            startCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
            updateDateButton(START_DATEPICKER);
            updateTimeButton(START_TIMEPICKER);
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        if (START_TIMEPICKER.equals(view.getTag())) {
            startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startCalendar.set(Calendar.MINUTE, minute);
            clampEndTime();
        } else if (END_TIMEPICKER.equals(view.getTag())) {
            endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            endCalendar.set(Calendar.MINUTE, minute);
            clampStartTime();
        }
        updateTimeButton(view.getTag());
    }

    private void clampEndTime(){
        // If start now lies after end, end copies start's hour and minute on its own date. For
        // example, with both on day 5, end at 09:00 and start set to 11:30, end becomes 11:30.
        if (DateTimeHelper.convertCalendarToDate(startCalendar).after(DateTimeHelper.convertCalendarToDate(endCalendar))) {
            endCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY));
            endCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
            updateTimeButton(END_TIMEPICKER);
        }
    }

    private void clampStartTime(){
        Date startDate = DateTimeHelper.convertCalendarToDate(startCalendar);
        // Mirror of clampEndTime: if end is now before start, start copies end's hour and minute
        // and keeps its own date.
        if (DateTimeHelper.convertCalendarToDate(endCalendar).before(startDate)) {
            startCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY));
            startCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));
            updateTimeButton(START_TIMEPICKER);
        }
    }

    /**
     * A tag other than the two date tags matches no branch and leaves both buttons as they are.
     */
    private void updateDateButton(String tag) {
        if (START_DATEPICKER.equals(tag)) {
            startDateButton.setText(DateTimeHelper.getYearMonthDayWeekToString(startCalendar));
        } else if (END_DATEPICKER.equals(tag)) {
            endDateButton.setText(DateTimeHelper.getYearMonthDayWeekToString(endCalendar));
        }
    }

    private void updateTimeButton(String tag) {
        if (START_TIMEPICKER.equals(tag)) {
            startTimeButton.setText(DateTimeHelper.getTimeToString(startCalendar, false));
        } else if (END_TIMEPICKER.equals(tag)) {
            endTimeButton.setText(DateTimeHelper.getTimeToString(endCalendar, false));
        }
    }

    @OnClick(R.id.btnFreeWifiOrder)
    public void onFreeWifiOrderClick(View view) {
        // Disabled before any checks; OK in showErrorMessage or in callbackPaymentDone turns it
        // back on.
        setButtonEnable(orderButton, false);

        // Both ends are turned into timestamp strings and compared by DateTimeHelper.diffOfDate; a
        // result below 2 is rejected with free_wifi_min_date_error and nothing reaches the
        // presenter.
        long diff = DateTimeHelper.diffOfDate(DateTimeHelper.getTimestampToString(startCalendar.getTimeInMillis()), DateTimeHelper.getTimestampToString(endCalendar.getTimeInMillis()));
        if (diff < 2) {
            String shortDurationErrorMessage = getString(R.string.free_wifi_min_date_error);
            showErrorMessage(shortDurationErrorMessage);
        } else {
            // The same timestamp strings become DtStart and DtEnd and go to getJSONObjForTour,
            // whose JSON text is stored as the cart's Comment.
            String startTime = DateTimeHelper.getTimestampToString(startCalendar.getTimeInMillis());
            String endTime = DateTimeHelper.getTimestampToString(endCalendar.getTimeInMillis());

            JSONObject jsonObject = CommonHelper.getJSONObjForTour(startTime, endTime);
            ShoppingCart freeTour = new ShoppingCart();
            // The title reads as the country name in square brackets followed by the start date, a
            // tilde and the end date.
            freeTour.Title = "["+CommonHelper.getCountryName(getContext(),countryCode)+"] "+DateTimeHelper.getDateToString(startCalendar)+" ~ "+DateTimeHelper.getDateToString(endCalendar);
            freeTour.Comment = jsonObject.toString();
            freeTour.CountryCode = countryCode;
            freeTour.CountryName = CommonHelper.getCountryName(getContext(),countryCode);
            freeTour.DtStart = startTime;
            freeTour.DtEnd = endTime;
            // From here the presenter drives the flow and reports back through the view methods
            // below.
            presenter.getFreeWifiOrderPrepare(freeTour);
        }
    }

    @Override
    public void callbackPaymentDone(final long localTourId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        // Logs the payment success with the local tour id before the confirmation dialog is shown.
        CommonHelper.saveWifiLog(presenter.getTiaDao(), presenter.getTiaService().userID, localTourId, Config.WIFI_LOG_LEVEL_NORMAL, TAG + ".callbackPaymentDone", Config.WIFI_LOG_TYPE_INFO, getContext().getString(R.string.free_wifi_log_paymentSuccess), "");

        builder.setCancelable(false)
                .setMessage(getContext().getString(R.string.wifi_order_success_message))
                .setPositiveButton(getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setButtonEnable(orderButton, true);
                        // OK re-enables the order button, then posts two events in order: one
                        // selects the tabMore tab, and the next asks for the orders screen.
                        ResultEvent.SelectBottomBarWithIdEvent selectBottomBarWithIdEvent = new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabMore);
                        EventBus.getDefault().post(selectBottomBarWithIdEvent);
                        ResultEvent.ShowTIAOrdersFragmentEvent showTIAOrdersFragmentEvent = new ResultEvent.ShowTIAOrdersFragmentEvent(ORDERS_REQUEST_CODE);
                        EventBus.getDefault().post(showTIAOrdersFragmentEvent);
                    }
                });
        builder.show();
    }

    @Override
    public void showProgressDialog(final String message) {
        // Each call creates a new dialog and replaces the field; dismissProgressDialog and
        // setProgressPercent read this field, so they need showProgressDialog to have run first.
        progressDialog = new CustomProgressDialog(getContext(), message);
        progressDialog.show();
        // The percentage starts at 0.
        setProgressPercent(0);
    }

    @Override
    public void dismissProgressDialog() {
        progressDialog.dismiss();
        // Cleared so that the next showProgressDialog starts with a fresh dialog.
        progressDialog = null;
    }

    @Override
    public void setProgressPercent(int percent) {
        progressDialog.updateProgress(percent);
        // The message becomes the number followed by a percent sign, e.g. 45 gives "45%", so the
        // text passed to showProgressDialog is replaced by "0%" as soon as it is shown.
        progressDialog.updateMessage(percent + "%");
    }

    @Override
    public void showAssetDownloadFailedDialog(Throwable e, final long tourId) {
        // Uses getActivity() directly, which returns the same activity as getContext() here, and
        // shows the generic_error text under an error title.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.error)
                .setCancelable(false)
                .setMessage(getString(R.string.generic_error))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // OK retries with the same tourId and the current start and end dates.
                        // Because the dialog is not cancelable, every dismissal triggers a retry.
                        presenter.getAdvertiserCoupon(tourId,
                                DateTimeHelper.getDateToString(startCalendar),
                                DateTimeHelper.getDateToString(endCalendar));
                    }
                });
        builder.show();
    }
}
