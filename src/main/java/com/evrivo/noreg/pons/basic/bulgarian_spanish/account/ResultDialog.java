/*
 * Shows a message, optionally followed by extra details in dimmed brackets, with a single OK
 * button. The callback field is shared with the cancel, dismiss and OK listeners: OK dismisses,
 * back cancels, and either way the callback runs once after the dialog closes. Callers chain
 * setDismissCallback after construction and before show.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * Диалог результата операции.
 */
public final class ResultDialog extends Dialog {

    /**
     * Package-visible so the listeners can run it; ResultCancelListener sets it to null after
     * running it.
     */
    ResultCallback callback;

    private TextView messageView;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    public ResultDialog(Activity activity, CharSequence message) {
        this(activity, message, null);
    }

    public ResultDialog(Activity activity, CharSequence message, String addition) {

        super(activity, R.style.ContainerDialogTheme);

        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new ResultCancelListener(this));
        setOnDismissListener(new ResultDismissListener(this));

        LayoutInflater inflater = LayoutInflater.from(activity);

        final View view = inflater.inflate(R.layout.ivs_result, null);

        final TextView titleView = (TextView) view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(null)) {
            titleView.setText(null);
        }
        // No title text is passed, so the title view is hidden.
        titleView.setVisibility(TextUtils.isEmpty(null) ? View.GONE : View.VISIBLE);

        messageView = (TextView) view.findViewById(R.id.message);

        if (addition != null) {
            final String bracketed = "[" + addition + "]";
            SpannableStringBuilder styledMessage =
                    new SpannableStringBuilder(message + " " + bracketed);
            // The brackets sit at the very end, so lastIndexOf finds them even if the message
            // contains the same text; for message "Error" and addition "42" the text is "Error
            // [42]", with begin 6 and end 10.
            int begin = styledMessage.toString().lastIndexOf(bracketed);
            int end = begin + bracketed.length();
            // Цвет текста сообщения с половинной прозрачностью.
            int color =
                    (int) (((messageView.getCurrentTextColor() >>> 24) & 0xff) * 0.5F) << 24
                            | messageView.getCurrentTextColor() & 0xffffff;
            styledMessage.setSpan(new ForegroundColorSpan(color), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message = styledMessage;

        }

        messageView.setText(message);

        view.findViewById(R.id.ok).setOnClickListener(new ResultOkListener(this));

        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

//</editor-fold>

//<editor-fold desc="Геттеры/Сеттеры" defaultstate="collapsed">

    public final ResultDialog setMessageMovementMethod(MovementMethod method) {
        // Acts on the message view created in the constructor and returns this, so it can be
        // chained right after construction.
        messageView.setMovementMethod(method);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public final ResultDialog setDismissCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

//</editor-fold>

}
