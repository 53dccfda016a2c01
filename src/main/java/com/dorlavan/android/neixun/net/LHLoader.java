/*
 * Shows a loading dialog that back presses and outside touches cannot dismiss, one per showLoading
 * call, and keeps each in a static list. A single stopLoading call then cancels every dialog still
 * showing and empties the list, however many requests opened them.
 */
package com.dorlavan.android.neixun.net;

import android.content.Context;

import com.dorlavan.android.neixun.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LHLoader {

    private static List<LoadingDialog> mDialogList = new ArrayList<>();

    private LHLoader() {

    }

    public static LHLoader getInstance() { return LoadingContainerHolder.mInstance ;}

    public static void showLoading(Context context){
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mDialogList.add(dialog);
    }

    public static void stopLoading(){
        for (Iterator<LoadingDialog> it = mDialogList.iterator();it.hasNext();){
            LoadingDialog dialog = it.next();
            // Dialogs already dismissed are still removed.
            if (dialog != null && dialog.isShowing()){
                dialog.cancel();
            }
            it.remove();
        }
    }


    private static final class LoadingContainerHolder{
        private static final LHLoader mInstance = new LHLoader();
    }
}
