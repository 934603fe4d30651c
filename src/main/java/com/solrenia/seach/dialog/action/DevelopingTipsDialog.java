/*
 * Information dialog telling the user a feature is still in development, with an optional
 * replacement message. Both buttons only dismiss it, and setTipsText changes the tv_tips text.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;

public class DevelopingTipsDialog extends BaseDialogBuilder<AppCompatDialog> implements View.OnClickListener {

    public TextView tipsText;

    public DevelopingTipsDialog(@NonNull Context context) {
        super(context, R.style.Default_Dialog_Theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_developing_tips;
    }

    @Override
    public void initView() {
        rootView.findViewById(R.id.btn_expect_it).setOnClickListener(this);
        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        // Held in a field so that setTipsText can change the message after the view is set up.
        tipsText = rootView.findViewById(R.id.tv_tips);
    }

    @NonNull
    @Override
    public AppCompatDialog createDialog() {
        return new AppCompatDialog(context, themeResId);
    }

    /**
     * initView must have run first, because tipsText is only assigned there. An id of 0 keeps the
     * layout's default text: setTipsText(0) changes nothing.
     */
    public DevelopingTipsDialog setTipsText(int id) {
        if (id != 0) {
            tipsText.setText(context.getString(id));
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // btn_expect_it and btn_close both end here, so the two buttons behave the same.
        dialog.dismiss();
    }

}
