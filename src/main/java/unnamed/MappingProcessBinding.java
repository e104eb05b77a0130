/*
 * Binds a mapping screen's views to the LiveData of a MappingPresenter. Setting the presenter or a
 * LiveData change sets dirty bits, and executeBindings later reads the current value and pushes
 * text, enabled state and visibility onto the views. Bit 1 marks a LiveData change, bit 2 a new
 * presenter and bit 4 a full invalidation, and every access to dirtyFlags is synchronized on this.
 * With no presenter or no value, the bound views are set INVISIBLE and the button is disabled.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class MappingProcessBinding extends MappingFragmentBinding {
   public static final IncludedLayouts sIncludes;
   /**
    * Maps three view ids to binding-array indexes 6, 7 and 8; the second constructor casts those
    * slots to the two Guidelines and the TextView.
    */
   public static final SparseIntArray sViewsWithIds;

   /**
    * Starting at -1 sets every bit, so hasPendingBindings reports pending until invalidateAll in
    * the constructor replaces the value with 4.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.bosch.indegoconnect.R.id.guideline_buttons, 6);
      sViewsWithIds.put(com.bosch.indegoconnect.R.id.guideline_button_2, 7);
      sViewsWithIds.put(com.bosch.indegoconnect.R.id.mapping_process_textview, 8);
   }

   public MappingProcessBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills a nine-slot array, indexes 0 to 8, which the second constructor reads.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, MappingProcessBinding.sIncludes, MappingProcessBinding.sViewsWithIds));
   }

   public MappingProcessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments are positional, so bindings[7] goes before bindings[6] and bindings[8] last; a
      // view of the wrong type in any slot throws ClassCastException.
      super(bindingComponent, root, 1, (Guideline) bindings[7], (Guideline) bindings[6], (TextView) bindings[2], (Button) bindings[1], (ImageView) bindings[3], (AppCompatButton) bindings[4], (CircularProgressIndicator) bindings[5], (TextView) bindings[8]);
      // Tags are cleared on the five bound views and the root layout, while the guidelines and the
      // TextView from bindings[8] keep theirs.
      this.descriptionTextView.setTag(null);
      this.menuButton.setTag(null);
      this.mowerImageView.setTag(null);
      this.mapNowButton.setTag(null);
      this.progressIndicator.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      // Schedules the first pass with bit 4 set, so executeBindings writes every view even before
      // a presenter is set.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assignment replaces any pending bits rather than OR-ing, because bit 4 alone already
         // passes the 0x7 test in executeBindings.
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int sourceId, Object object, int fieldId) {
      // Source 0 is the LiveData registered at slot 0 in executeBindings; changes from any other
      // source are reported as unhandled.
      if (sourceId != 0) {
         return false;
      }
      return onChangeStateLiveData((LiveData) object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Any other variable id returns false and leaves the binding untouched.
      if (com.bosch.indegoconnect.BR.presenter == variableId) {
         setPresenter((MappingPresenter) variable);
         return true;
      }
      return false;
   }

   @Override
   public void setPresenter(MappingPresenter presenter) {
      this.presenter = presenter;
      synchronized (this) {
         // Bit 2 marks a presenter change; the notify and rebind request run after the lock is
         // released.
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(com.bosch.indegoconnect.BR.presenter);
      super.requestRebind();
   }

   public final boolean onChangeStateLiveData(LiveData liveData, int fieldId) {
      // Only BR._all sets bit 1; any other field id reports no change.
      if (fieldId == com.bosch.indegoconnect.BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }
         return true;
      }
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Taking and clearing the flags under the lock means a change arriving during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      final MappingPresenter presenter = this.presenter;
      // Any of the three low bits means the presenter's value must be read again.
      long changedFlags = dirtyFlags & 0x7L;
      int descriptionText = 0;
      boolean mapNowButtonEnabled;
      int mapNowButtonTitle;
      int menuButtonVisibility;
      int mowerImageVisibility;
      int multiProgressVisibility;
      int mapNowButtonVisibility;
      if (changedFlags != 0x0L) {
         MappingPresenter.MappingViewData update = null;
         LiveData liveData;
         if (presenter != null) {
            liveData = presenter.getLiveData();
         } else {
            liveData = null;
         }
         // Registering on every pass keeps onFieldChange tied to whichever LiveData the current
         // presenter exposes.
         this.updateLiveDataRegistration(0, liveData);
         if (liveData != null) {
            update = (MappingPresenter.MappingViewData) liveData.getValue();
         }
         boolean menuButtonVisible;
         boolean mowerImageVisible;
         boolean multiProgressVisible;
         boolean mapNowButtonVisible;
         // Example: a value with mowerImageVisible true and mapNowButtonVisible false shows the
         // mower image and sets the map button INVISIBLE.
         if (update != null) {
            menuButtonVisible = update.getMenuButtonVisible();
            mapNowButtonEnabled = update.getMapNowButtonEnabled();
            descriptionText = update.getDescriptionInfo();
            mowerImageVisible = update.getMowerImageVisible();
            multiProgressVisible = update.getMultiProgressVisibility();
            mapNowButtonVisible = update.getMapNowButtonVisible();
            mapNowButtonTitle = update.getMapNowButtonTitle();
         } else {
            // No value yields all-false flags and 0 for the text and title ids.
            menuButtonVisible = false;
            mapNowButtonTitle = 0;
            mapNowButtonEnabled = false;
            descriptionText = 0;
            mowerImageVisible = false;
            multiProgressVisible = false;
            mapNowButtonVisible = false;
         }
         if (changedFlags != 0x0L) {
            if (menuButtonVisible) {
               dirtyFlags |= 0x400L;
            } else {
               dirtyFlags |= 0x200L;
            }
         }
         if ((dirtyFlags & 0x7L) != 0x0L) {
            if (mowerImageVisible) {
               dirtyFlags |= 0x40L;
            } else {
               dirtyFlags |= 0x20L;
            }
         }
         if ((dirtyFlags & 0x7L) != 0x0L) {
            if (multiProgressVisible) {
               dirtyFlags |= 0x100L;
            } else {
               dirtyFlags |= 0x80L;
            }
         }
         if ((dirtyFlags & 0x7L) != 0x0L) {
            if (mapNowButtonVisible) {
               dirtyFlags |= 0x10L;
            } else {
               dirtyFlags |= 0x8L;
            }
         }
         // Hidden views are INVISIBLE, so they keep their layout space.
         menuButtonVisibility = menuButtonVisible ? View.VISIBLE : View.INVISIBLE;
         mowerImageVisibility = mowerImageVisible ? View.VISIBLE : View.INVISIBLE;
         multiProgressVisibility = multiProgressVisible ? View.VISIBLE : View.INVISIBLE;
         mapNowButtonVisibility = mapNowButtonVisible ? View.VISIBLE : View.INVISIBLE;
      } else {
         // These values only satisfy definite assignment: with no low bit set, the block below is
         // skipped and no view is touched.
         menuButtonVisibility = View.VISIBLE;
         mapNowButtonVisibility = View.VISIBLE;
         mapNowButtonTitle = 0;
         mapNowButtonEnabled = false;
         mowerImageVisibility = View.VISIBLE;
         multiProgressVisibility = View.VISIBLE;
      }
      // All seven setters run together, even when only one value changed.
      if ((dirtyFlags & 0x7L) != 0x0L) {
         this.descriptionTextView.setText(descriptionText);
         this.menuButton.setVisibility(menuButtonVisibility);
         this.mowerImageView.setVisibility(mowerImageVisibility);
         this.mapNowButton.setEnabled(mapNowButtonEnabled);
         this.mapNowButton.setText(mapNowButtonTitle);
         this.mapNowButton.setVisibility(mapNowButtonVisibility);
         this.progressIndicator.setVisibility(multiProgressVisibility);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any nonzero value counts as pending, including the initial -1.
         if (this.dirtyFlags == 0L) {
            return false;
         }
         return true;
      }
   }
}
