/*
 * Shows a dialog with one number picker for the month and one for the year, and reports the chosen
 * pair as text. The caller sets the title and the preselected month and year before the dialog is
 * shown, because onCreateDialog reads those fields only while it builds the dialog. The month
 * picker holds indexes 0 to 11, shown as English month names. On OK the target fragment, which
 * must implement MonthYearDialogListener, receives the name and the year joined by one space; the
 * negative button only closes the dialog.
 */
package com.alrerix.alrerix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month and a year. OK hands "<month name> <year>" to the target fragment, the month
 * named in English as the server names it, e.g. "March 2021".
 */
public class MonthYearDialogFragment extends DialogFragment {

    private String dialogTitle;
    /**
     * Empty by default, which parse cannot read, so the current month and year are preselected
     * unless setParamMonthYear is called.
     */
    private String paramMonth = "";
    private String paramYear = "";

    public interface MonthYearDialogListener {
        void onSetMonthYearDialog(String inputText);
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * Preselects the month (1 to 12) and the year. Empty or unreadable values preselect this
     * month and year.
     */
    public void setParamMonthYear(String month, String year) {
        paramMonth = month;
        paramYear = year;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialogfragment_month_year, null);
        final NumberPicker monthNumberPicker = view.findViewById(R.id.month_numberPicker);
        final NumberPicker yearNumberPicker = view.findViewById(R.id.year_numberPicker);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // getMonths() has a thirteenth, empty entry for lunar calendars.
        final String[] months = Arrays.copyOf(new DateFormatSymbols(Locale.ENGLISH).getMonths(), 12);
        monthNumberPicker.setMinValue(0);
        monthNumberPicker.setMaxValue(11);
        monthNumberPicker.setDisplayedValues(months);
        // Parameters count months from 1, while Calendar.MONTH and the picker index count from 0:
        // "3" parses to 3 and gives index 2, March; with no parameter, Calendar.MONTH plus 1 minus
        // 1 lands on this month.
        monthNumberPicker.setValue(parse(paramMonth, calendar.get(Calendar.MONTH) + 1) - 1);
        // The years offered are the current one and the sixty before it, 61 in all.
        yearNumberPicker.setMinValue(currentYear - 60);
        yearNumberPicker.setMaxValue(currentYear);
        yearNumberPicker.setValue(parse(paramYear, currentYear));

        return new AlertDialog.Builder(requireContext())
                .setTitle(dialogTitle)
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MonthYearDialogListener) getTargetFragment()).onSetMonthYearDialog(
                                months[monthNumberPicker.getValue()] + " " + yearNumberPicker.getValue());
                    }
                })
                .setNegativeButton("Batal", null)
                .create();
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such as
     * "Mar" or " 3", and each of these returns fallback.
     */
    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
