/*
 * Abstract data binding for the QR reader layout. Its only view is the camera preview, on which
 * QrCodeReaderFragment sets the camera's surface provider once the camera provider is ready.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.bosch.indegoconnect.R;

/**
 * Binding of fragment_qr_reader (implementation: PreviewBinding).
 */
public abstract class QrReaderBinding extends ViewDataBinding {
    @NonNull public final PreviewView previewView;

    protected QrReaderBinding(Object bindingComponent, View root, int localFieldCount, PreviewView previewView) {
        super(bindingComponent, root, localFieldCount);
        this.previewView = previewView;
    }

    @NonNull
    public static QrReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // There is no view model to set, so the fragment only inflates this and returns its root.
        return ViewDataBinding.<QrReaderBinding>inflateInternal(inflater, R.layout.fragment_qr_reader, root, attachToRoot, null);
    }
}
