package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.solrenia.seach.R;

/**
 * Yes/no dialog with a title, a message and two buttons. A button with a listener calls it and
 * leaves closing the dialog to it; a button without one just closes the dialog. The cancel
 * button shows only after showCancelButton(true).
 */
public class ConfirmDialog extends AppCompatDialog implements View.OnClickListener {

    public interface OnSweetClickListener {
        void onClick(ConfirmDialog dialog);
    }

    public OnSweetClickListener cancelClickListener;
    public OnSweetClickListener confirmClickListener;

    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    /**
     * type is the kind of alert the caller asks for (4 for a purchase offer, 6 for the scan exit
     * prompt); both look the same here.
     */
    public ConfirmDialog(@NonNull Context context, int type) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.confirm_title);
        contentView = findViewById(R.id.confirm_content);
        cancelButton = findViewById(R.id.confirm_cancel);
        confirmButton = findViewById(R.id.confirm_ok);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public ConfirmDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        OnSweetClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
