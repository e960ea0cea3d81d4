/*
 * Shows a year picker inside a MaterialDialog, built through a RetainedDialogWidget that is given
 * createDialog as its factory. setSelectedYear stores the preselected year and then shows the
 * dialog. createDialog reads that year when it builds the picker, and OK reports the chosen year
 * to the optional DateSelectListener.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.state.EnclosedStateRegistry;
import com.norlavia.android.commons.util.LayoutHelper;

import java.util.Calendar;

public class DatePickerDialogWidget {

  private final Context context;

  private final RetainedDialogWidget retainedDialog;

  private DateSelectListener dateSelectListener;
  private Integer selectedYear;

  public DatePickerDialogWidget(
    Context context,
    EnclosedStateRegistry stateRegistry,
    DialogRegistry dialogRegistry
  ) {
    this.context = context;
    this.retainedDialog = new RetainedDialogWidget(
      stateRegistry,
      dialogRegistry,
      this::createDialog
    );
  }

  public Dialog createDialog() {
    FrameLayout layout = new FrameLayout(context);
    NumberPicker picker = new NumberPicker(context);
    layout.addView(picker, LayoutHelper.frameLayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT,
      Gravity.CENTER_HORIZONTAL)
    );

    // Years run from 1940 to the current calendar year, which is read again each time a dialog is
    // built.
    final int MIN_DATE = 1940;
    final int MAX_DATE = Calendar.getInstance().get(Calendar.YEAR);

    String[] array = new String[MAX_DATE - MIN_DATE + 1];
    // Filled in reverse, so index i shows MAX_DATE - i: index 0 is the current year and the last
    // index is 1940. Example: when MAX_DATE is 40 above MIN_DATE, the array has 41 entries and
    // index 40 shows 1940.
    for (int i = 0; i < array.length; i++) {
      array[array.length - i - 1] = String.valueOf(MIN_DATE + i);
    }

    // Blocking descendant focus keeps the picker's text field from being edited, so only listed
    // values can be chosen.
    picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    picker.setMinValue(0);
    picker.setMaxValue(array.length - 1);
    picker.setDisplayedValues(array);
    // Turns a year into its index as MAX_DATE - year; a null selection gives index 0, the current
    // year, and a year three below MAX_DATE gives index 3.
    picker.setValue(MAX_DATE - (selectedYear == null ? MAX_DATE : selectedYear));

    return new MaterialDialog.Builder(context)
      .customView(layout, false)
      .title(context.getResources().getString(2131821226))
      .positiveText(android.R.string.ok)
      .negativeText(android.R.string.cancel)
      .onPositive((dialog, which) -> notifyDateSelected(MAX_DATE, picker, dialog, which))
      .build();
  }

  private void notifyDateSelected(
    int MAX_DATE, NumberPicker picker, MaterialDialog dialog, DialogAction which
  ) {
    // Uses the MAX_DATE captured when this dialog was built, so the index maps back to the same
    // labels the picker shows.
    Integer year = MAX_DATE - picker.getValue();
    if (dateSelectListener != null) {
      dateSelectListener.onReleaseDateSelected(year);
    }
  }

  public void setSelectedYear(Integer selectedYear) {
    // The year must be stored before show(), because createDialog reads it when building the
    // picker.
    this.selectedYear = selectedYear;
    retainedDialog.show();
  }

  public void setDateSelectListener(DateSelectListener listener) {
    this.dateSelectListener = listener;
  }

  public interface DateSelectListener {
    void onReleaseDateSelected(int date);
  }

}
