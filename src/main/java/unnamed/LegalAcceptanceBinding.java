/*
 * Holds direct references to the legal acceptance screen's views, each looked up once by id in the
 * constructor when bind wraps an inflated root. inflate inflates without attaching and then adds
 * the root to the parent itself when asked, so getRoot returns the inflated view rather than the
 * parent. The terms and data policy buttons are typed as plain View.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bosch.indegoconnect.R;

/**
 * View binding of fragment_legal_acceptance: one section for the terms and one for the data
 * protection notice, each with its text, a button that opens the document and a check box, and
 * the accept button.
 */
public final class LegalAcceptanceBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View legalAcceptanceTermsConditionsLayout;
  @NonNull public final TextView termsText;
  @NonNull public final View termsButton;
  @NonNull public final CheckBox termsCheckBox;
  @NonNull public final View legalAcceptanceDataConsentLayout;
  @NonNull public final TextView dataPolicyText;
  @NonNull public final View dataPolicyButton;
  @NonNull public final CheckBox dpnCheckBox;
  @NonNull public final Button acceptButton;

  private LegalAcceptanceBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.legalAcceptanceTermsConditionsLayout = rootView.findViewById(R.id.legal_acceptance_terms_conditions_layout);
    this.termsText = rootView.findViewById(R.id.terms_text);
    this.termsButton = rootView.findViewById(R.id.terms_button);
    this.termsCheckBox = rootView.findViewById(R.id.terms_check_box);
    this.legalAcceptanceDataConsentLayout = rootView.findViewById(R.id.legal_acceptance_data_consent_layout);
    this.dataPolicyText = rootView.findViewById(R.id.data_policy_text);
    this.dataPolicyButton = rootView.findViewById(R.id.data_policy_button);
    this.dpnCheckBox = rootView.findViewById(R.id.dpn_check_box);
    this.acceptButton = rootView.findViewById(R.id.accept_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalAcceptanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only supplies layout params; attaching here would
    // make inflate return the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.fragment_legal_acceptance, parent, false);
    // attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalAcceptanceBinding bind(@NonNull View rootView) {
    // bind does no inflation; it only wraps a view that already holds the layout's ids.
    return new LegalAcceptanceBinding(rootView);
  }
}
