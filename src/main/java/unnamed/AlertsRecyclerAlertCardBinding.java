/*
 * Holds the six views of one alert card so AlertsAdapter can fill them. The constructor maps them
 * by id out of the inflated tree and keeps the root LinearLayout. It then clears the root's
 * binding tag, stores itself as the root's tag and schedules a pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of res/layout/alerts_recycler_alert_card.xml. AlertsAdapter fills the views itself; the
 * layout declares no variables.
 */
public class AlertsRecyclerAlertCardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids map to slots 1 to 6, and slot 0 is the root, so the array holds 7 entries.
        sViewsWithIds.put(R.id.alert_select, 1);
        sViewsWithIds.put(R.id.alert_icon, 2);
        sViewsWithIds.put(R.id.alert_headline, 3);
        sViewsWithIds.put(R.id.alert_message, 4);
        sViewsWithIds.put(R.id.alert_date, 5);
        sViewsWithIds.put(R.id.alert_dismiss, 6);
    }

    @NonNull public final CheckBox alertSelect;
    @NonNull public final ImageView alertIcon;
    @NonNull public final TextView alertHeadline;
    @NonNull public final TextView alertMessage;
    @NonNull public final TextView alertDate;
    @NonNull public final Button alertDismiss;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AlertsRecyclerAlertCardBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AlertsRecyclerAlertCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, because nothing on the card is watched.
        super(bindingComponent, root, 0);
        this.alertSelect = (CheckBox) bindings[1];
        this.alertIcon = (ImageView) bindings[2];
        this.alertHeadline = (TextView) bindings[3];
        this.alertMessage = (TextView) bindings[4];
        this.alertDate = (TextView) bindings[5];
        this.alertDismiss = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root carried its binding tag only for mapBindings, so the tag is cleared here.
        // setRootTag then makes the binding retrievable from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static AlertsRecyclerAlertCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null component selects the default DataBindingComponent. Pass attachToRoot as false
        // when a RecyclerView adds the view itself, as AlertsAdapter does.
        return ViewDataBinding.<AlertsRecyclerAlertCardBinding>inflateInternal(inflater, R.layout.alerts_recycler_alert_card, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, so running it never overwrites the texts, icon or
        // listeners the adapter set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
