/*
 * Dialog that shows one calendar event, looked up by id, with buttons to modify or delete it. The
 * caller sets the event id and a request code before showing it, and both are saved and restored
 * across recreation. After the views are bound, the fragment injects its CalDayDialogPresenter,
 * gives it the context, the view and the id, and then fills the layout from the event the
 * presenter returns. Modify dismisses the dialog and posts an update event on the default
 * EventBus. Delete asks for confirmation and lets the presenter delete; deleteSuccess then posts a
 * reload event chosen by the request code.
 */
package com.galdanex.core.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.galdanex.core.R;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.internal.di.HasComponent;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.CalDayDialogPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.IDayDialogView;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class CalDayDialogFragment extends DialogFragment implements IDayDialogView{

    /**
     * Injected in initPresenter, so it stays null until onActivityCreated has run.
     */
    @Inject
    CalDayDialogPresenter presenter;

    @Bind(R.id.textviewEventColor)
    TextView eventColorView;

    @Bind(R.id.iconCircleEventType)
    RoundedImageView eventTypeIcon;

    @Bind(R.id.txtTime)
    TextView timeView;

    @Bind(R.id.txtTitle)
    TextView titleView;

    @Bind(R.id.txtLocationHint)
    TextView locationHintView;

    @Bind(R.id.viewLocationDivider)
    View locationDivider;

    @Bind(R.id.txtLocation)
    TextView locationView;

    @Bind(R.id.txtDescriptionHint)
    TextView descriptionHintView;

    @Bind(R.id.viewDescriptionDivider)
    View descriptionDivider;

    @Bind(R.id.txtDescription)
    TextView descriptionView;

    @Bind(R.id.btnEventModify)
    Button modifyButton;

    @Bind(R.id.btnEventDelete)
    Button deleteButton;

    @Bind(android.R.id.progress)
    View loadingView;

    /**
     * Both are set through the setters before showing; requestCode is one of BaseFragment's
     * request codes and decides which reload event follows a deletion.
     */
    private long eventId;
    private int requestCode;

    /**
     * Same lookup as BaseFragment.getComponent, repeated here because this class extends
     * DialogFragment and not BaseFragment.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent) getActivity()).getComponent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value serves as the default, so a missing key keeps whatever value
            // was set before.
            eventId = savedInstanceState.getLong("eventId", eventId);
            requestCode = savedInstanceState.getInt("requestCode", requestCode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("eventId", eventId);
        outState.putInt("requestCode", requestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Window features must be requested before the dialog's content is set, and that happens
        // only after this method returns the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setTitle("Select a Event type");

        View view = inflater.inflate(R.layout.dialog_day_view,container);
        // Fills the @Bind fields; they stay null until this call.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle arg){
        super.onActivityCreated(arg);
        // Runs after onCreateView, so the bound views exist by the time showEventDetails fills
        // them.
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Fixes the window at 320 by 360 dp, converted to pixels for this device, and centres it;
        // this is done on resume, once the dialog window is showing.
        window.setLayout((int) CommonHelper.convertDpToPixel(320, getContext()), (int) CommonHelper.convertDpToPixel(360, getContext()));
        window.setGravity(Gravity.CENTER);
    }

    private void initPresenter(){
        // Injection must come first, because every following line uses presenter.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);
        presenter.setEventData(eventId);

        // Reads presenter.getEventData(), so it relies on setEventData having just run with
        // eventId.
        showEventDetails();
    }

    private void showEventDetails() {
        // A null event leaves the layout as inflated, with no text filled in.
        CalendarEvents calEvent = presenter.getEventData();
        if(calEvent != null){
            eventColorView.setBackgroundColor(calEvent.getEventColorToInt());
            if(!calEvent.getEvent_type().isEmpty()) {
                // event_type holds the icon's short name, e.g. "meeting" for ic_pack_event_meeting.
                eventTypeIcon.setImageResource(calEvent.getEventTypeResourceId(getContext(), getContext().getPackageName()));
            }
            else eventTypeIcon.setImageResource(android.R.color.darker_gray);

            titleView.setText(calEvent.getTitle());
            timeView.setText(calEvent.getEventDateFullStr());

            // An empty location hides its hint, divider and value together, so the location ""
            // turns all three views GONE and no empty section remains; the description block below
            // follows the same rule.
            if(calEvent.getLocation().isEmpty()){
                locationHintView.setVisibility(View.GONE);
                locationDivider.setVisibility(View.GONE);
                locationView.setVisibility(View.GONE);
            }else{
                locationView.setText(calEvent.getLocation());
            }

            if(calEvent.getDescription().isEmpty()){
                descriptionHintView.setVisibility(View.GONE);
                descriptionDivider.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
            }else{
                descriptionView.setText(calEvent.getDescription());
            }

        }
    }

    /**
     * Call these before the dialog is shown: initPresenter reads eventId once the activity is
     * created, and requestCode is read when a button is used.
     */
    public void setEventId(long pId){ this.eventId = pId;}
    public void setRequestCode(int pRequestCode){ this.requestCode = pRequestCode;}

    @Override
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String strMsg) {
        Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnEventModify)
    public void onModifyClick(View v){
        // Dismisses the dialog, then posts an update event carrying the request code and eventId
        // for a subscriber to handle.
        dismiss();
        EventBus.getDefault().post(new ResultEvent.ShowTIACalEventUpdateEvent(requestCode, requestCode, eventId, null));
    }

    @OnClick(R.id.btnEventDelete)
    public void onDeleteClick(View v){
        // Cancel has no listener and only closes the confirmation; only OK passes eventId to the
        // presenter for deletion.
        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.dialog_delete_event_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteEvent(eventId);
                    }
                }).show();
    }

    @Override
    public void deleteSuccess(){
        // Closes the dialog, then tells the screen that opened it to reload. For example,
        // requestCode 4 (WEEK_REQUEST_CODE) posts ReloadTIACalWeekFragmentEvent, and any code
        // other than 2, 3 or 4 posts nothing.
        dismiss();
        switch (requestCode){
            case BaseFragment.MAIN_REQUEST_CODE:
                EventBus.getDefault().post(new ResultEvent.ReloadTIACalMainFragmentEvent());
                break;
            case BaseFragment.WEEK_REQUEST_CODE:
                EventBus.getDefault().post(new ResultEvent.ReloadTIACalWeekFragmentEvent());
                break;
            case BaseFragment.MONTH_REQUEST_CODE:
                EventBus.getDefault().post(new ResultEvent.ReloadTIACalMonthFragmentEvent());
                break;
        }
    }

}
