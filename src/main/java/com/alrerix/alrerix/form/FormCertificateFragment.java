/*
 * Shows a form to create or edit one certificate record for a student, sends it to the server with
 * Volley, copies the accepted record into the local Room view model, and can upload a picked
 * supporting file to S3. An empty certifID means a new record. A non-empty one makes onCreateView
 * load the record through getCertificate and makes save go to updateCertificate. Save starts from
 * the options menu: the fields are checked, the month-year text becomes a year-month-01 string,
 * and a confirmation dialog picks insert or update. On a success response any picked file is
 * copied to a local file and passed to uploadFileToAWS, and the back stack is popped once
 * everything ends. The fields uri, fileName, awsFileName and awsFileNameWithExtension are shared:
 * the file picker, the load and the save paths write them, and each request reads them when it is
 * built.
 */
package com.alrerix.alrerix.form;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.util.IOUtils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrerix.alrerix.MonthYearDialogFragment;
import com.alrerix.alrerix.R;
import com.alrerix.alrerix.core.AppConfig;
import com.alrerix.alrerix.core.AppController;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.RandomString;
import com.alrerix.alrerix.core.room.entity.CertificateEntity;
import com.alrerix.alrerix.core.room.view_model.CertificateViewModel;
import com.alrerix.alrerix.util.S3Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.DeviceId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link Fragment} to show Detail of Certificate, which is include Title, Issuer, Issued Date, Description
 * and Supported File.
 */
public class FormCertificateFragment extends Fragment implements MonthYearDialogFragment.MonthYearDialogListener {

    private static final String TAG = "FormCertifFragment";
    /**
     * studentID comes only from the arguments and is sent with insert and update. certifID stays
     * empty for a new record: that picks insert over update at confirmation and skips the first
     * load in onCreateView. The other four hold the trimmed form text captured on save, and
     * issuedDate is rewritten into the server form before the request.
     */
    private String studentID,
            certifID = "",
            title,
            issuedBy,
            issuedDate,
            description = "";
    /**
     * issuedMonth and issuedYear are filled only by getCertificate and preset the month-year
     * dialog, so they are empty for a new record. dialogTitle is the marker handed to the dialog
     * and checked in onSetMonthYearDialog; the date field's listener sets it to "now".
     */
    private String issuedMonth = "",
            issuedYear = "",
            dialogTitle;
    /**
     * Static, so every instance of the fragment shares these two, and each onCreateView replaces
     * them with a fresh S3Util and its TransferUtility; uploadFileToAWS uses whichever was set
     * last.
     */
    private static S3Util s3Util;
    private static TransferUtility transferUtility;
    /**
     * Content or file URI returned by the picker. While it is null, insert and update make no new
     * name and start no upload.
     */
    private Uri uri;
    /**
     * fileName is the display name sent as supp_file. awsFileName is the random base name of the
     * local copy. awsFileNameWithExtension adds the MIME-derived extension; it is both the
     * supp_file_path param and the tail of the S3 key. getCertificate overwrites fileName and
     * awsFileNameWithExtension with the stored values, so an edit without a new pick sends them
     * again unchanged.
     */
    private String fileName = "",
            awsFileName = "",
            awsFileNameWithExtension = "",
            fileExtension = "";
    /**
     * Root layout; every snackbar uses it as its anchor view.
     */
    private ConstraintLayout certifContainer;
    private TextInputLayout titleTextInputLayout,
            issuedByTextInputLayout,
            issuedDateTextInputLayout,
            descriptionTextInputLayout;
    private TextInputEditText titleTextInputEditText,
            issuedByTextInputEditText,
            issuedDateTextInputEditText,
            descriptionTextInputEditText;
    private TextView fileNameTextView;
    private Button uploadButton;
    /**
     * Scoped to this fragment; the success handlers write the server-accepted record into it.
     */
    private CertificateViewModel certificateViewModel;
    /**
     * Kept only so onDestroy can dismiss them if they are still showing.
     */
    private AlertDialog submitDialog, uploadDialog;
    /**
     * Shared by the load, insert and update paths, and each call replaces it. The Volley callbacks
     * read this field when they run, so they dismiss whatever dialog it holds at that moment.
     */
    private ProgressDialog progressDialog;

    public FormCertificateFragment() {
        // Required empty public constructor
    }

    /**
     * Passes both IDs through the arguments bundle, which the framework keeps when it recreates
     * the fragment with the empty constructor; onCreate reads them back.
     */
    public static FormCertificateFragment newInstance(String studentID, String certifID) {
        FormCertificateFragment fragment = new FormCertificateFragment();
        Bundle args = new Bundle();
        args.putString(Constant.PARAM_STUDENT_ID, studentID);
        args.putString(Constant.PARAM_ID, certifID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the save action.
        setHasOptionsMenu(true);
        // Without arguments, studentID stays null and certifID keeps its empty start value, which
        // is treated as a new record.
        if (getArguments() != null) {
            studentID = getArguments().getString(Constant.PARAM_STUDENT_ID);
            certifID = getArguments().getString(Constant.PARAM_ID);
        }
        // A month-year dialog restored with the recreated fragment still needs its marker.
        if (savedInstanceState != null) {
            dialogTitle = savedInstanceState.getString("dialog_title");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dialog_title", dialogTitle);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the save item whose id onOptionsItemSelected checks.
        inflater.inflate(R.menu.form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the save item is handled here; every item, save included, still returns the
        // superclass result.
        if (item.getItemId() == R.id.action_save_form) {
            // Trimmed, so text made only of spaces counts as empty in the checks below.
            title = titleTextInputEditText.getText().toString().trim();
            issuedBy = issuedByTextInputEditText.getText().toString().trim();
            issuedDate = issuedDateTextInputEditText.getText().toString().trim();
            description = descriptionTextInputEditText.getText().toString().trim();

            // Each of the three required fields is checked on its own, so all their errors show at
            // once; description may stay empty.
            boolean titleValid;
            if (title.isEmpty() || title == null) {
                titleTextInputLayout.setErrorEnabled(true);
                titleTextInputLayout.setError("Please fill this");
                titleValid = false;
            } else {
                titleTextInputLayout.setErrorEnabled(false);
                titleTextInputLayout.setError(null);
                titleValid = true;
            }

            boolean issuedByValid;
            if (issuedBy.isEmpty() || issuedBy == null) {
                issuedByTextInputLayout.setErrorEnabled(true);
                issuedByTextInputLayout.setError("Please fill this");
                issuedByValid = false;
            } else {
                issuedByTextInputLayout.setErrorEnabled(false);
                issuedByTextInputLayout.setError(null);
                issuedByValid = true;
            }

            boolean issuedDateValid;
            if (issuedDate.isEmpty() || issuedDate == null) {
                issuedDateTextInputLayout.setErrorEnabled(true);
                issuedDateTextInputLayout.setError("Please fill this");
                issuedDateValid = false;
            } else {
                issuedDateTextInputLayout.setErrorEnabled(false);
                issuedDateTextInputLayout.setError(null);
                issuedDateValid = true;
            }

            // The date is converted and the confirmation shown only when all three pass; otherwise
            // a snackbar asks for the missing fields.
            if (titleValid && issuedByValid && issuedDateValid) {
                // The split expects the date text as a month name, a space and a year, so parts[0]
                // holds the month name and parts[1] the year.
                String[] parts = issuedDate.split(" ");
                String monthStr = parts[0];
                String yearStr = parts[1];

                // Both parts start empty. A month parse failure skips the year as well and gives
                // "--01"; a year failure alone gives "-03-01" for March.
                String month = "";
                String year = "";
                try {
                    Calendar cal = Calendar.getInstance();
                    // The month name is English, as the server and the month-year dialog write it,
                    // whatever the device's locale, and is re-emitted as a two-digit number, so
                    // "March" becomes "03".
                    SimpleDateFormat monthInput = new SimpleDateFormat("MMMM", Locale.ENGLISH);
                    Date date = monthInput.parse(monthStr);
                    // Parsing "MMMM" gives a date inside that month, so formatting with "MM" keeps
                    // only its two-digit number.
                    SimpleDateFormat monthOutput = new SimpleDateFormat("MM");
                    month = monthOutput.format(date);

                    // Parsing with "yyyy" throws ParseException on text that is not a number, and
                    // formatting back pads the year to four digits.
                    SimpleDateFormat yearInput = new SimpleDateFormat("yyyy");
                    Date dateYear = yearInput.parse(yearStr);
                    SimpleDateFormat yearOutput = new SimpleDateFormat("yyyy");
                    year = yearOutput.format(dateYear);
                } catch (ParseException e) {
                    Log.e(TAG, "onClick: ", e);
                }

                // Always the first day of the month, since the form takes only month and year:
                // "March" with a year becomes "<year>-03-01".
                issuedDate = year + "-" + month + "-01";

                // The issuedDate field now holds the converted form as well, so a retry from the
                // snackbar sends the same text.
                showDialogConfirmation(title, issuedBy, issuedDate, description);
            } else Snackbar.make(certifContainer, "Please fill all form", Snackbar.LENGTH_SHORT)
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Sets up the analytics SDK each time the view is built, before onStart hands it the
        // activity.
        Countly.sharedInstance().init(getContext(), Constant.COUNTLY_APP_SERVER, Constant.COUNTLY_APP_KEY, null, DeviceId.Type.OPEN_UDID);
        Countly.sharedInstance().setLoggingEnabled(true);


        // getSupportActionBar may return null. If it does, the caught NullPointerException also
        // skips the two S3 lines, and the static helpers keep their earlier values.
        try {
            if (getActivity() != null) {
                getActivity().setTitle(Constant.TAG_CERTIFICATE);
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            s3Util = new S3Util();
            transferUtility = s3Util.getTransferUtility(getContext());
        } catch (NullPointerException e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        View view = inflater.inflate(R.layout.fragment_form_certificate, container, false);

        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        certificateViewModel = ViewModelProviders.of(this).get(CertificateViewModel.class);

        certifContainer = view.findViewById(R.id.certif_container);
        titleTextInputLayout = view.findViewById(R.id.certif_title_textInputLayout);
        issuedByTextInputLayout = view.findViewById(R.id.certif_issued_by_textInputLayout);
        issuedDateTextInputLayout = view.findViewById(R.id.certif_issued_date_textInputLayout);
        descriptionTextInputLayout = view.findViewById(R.id.certif_description_textInputLayout);
        titleTextInputEditText = view.findViewById(R.id.certif_title_textInputEditText);
        issuedByTextInputEditText = view.findViewById(R.id.certif_issued_by_textInputEditText);
        issuedDateTextInputEditText = view.findViewById(R.id.certif_issued_date_textInputEditText);
        descriptionTextInputEditText = view.findViewById(R.id.certif_description_textInputEditText);
        uploadButton = view.findViewById(R.id.certif_upload_button);
        fileNameTextView = view.findViewById(R.id.certif_file_name_textView);


        // Tapping the date field opens the month-year dialog preset with issuedMonth and
        // issuedYear, which are empty for a new record. The chosen text comes back through
        // onSetMonthYearDialog.
        issuedDateTextInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTitle = "now";
                showMonthYearDialog(dialogTitle, issuedMonth, issuedYear);
            }
        });
        // Offers a choice of file type. Positions 0, 1 and 2 of the item array open a content
        // picker for Word, PDF or image MIME types; any other position only closes the dialog.
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new intent on each tap; only one item handler runs per dialog, so its type is
                // set once.
                final Intent intent = new Intent();
                uploadDialog = new AlertDialog.Builder(getContext())
                        .setTitle("Unggah file")
                        .setItems(R.array.upload_file_type_array, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0: {
                                        intent.setType("application/msword");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        // Started from the fragment, so the pick returns to this
                                        // fragment's onActivityResult under
                                        // UPLOAD_SUPPORTING_FILE_REQUEST.
                                        startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.UPLOAD_SUPPORTING_FILE_REQUEST);
                                        break;
                                    }
                                    case 1: {
                                        intent.setType("application/pdf");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.UPLOAD_SUPPORTING_FILE_REQUEST);
                                        break;
                                    }
                                    case 2: {
                                        intent.setType("image/*");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.UPLOAD_SUPPORTING_FILE_REQUEST);
                                        break;
                                    }
                                    default:
                                        uploadDialog.dismiss();
                                        break;

                                }
                            }
                        }).show();
            }
        });

        // An existing record is fetched from the server to fill the form; a new one starts blank.
        if (!certifID.equals("")) {
            getCertificate(certifID);
        }

        return view;
    }

    /**
     * Only asks for confirmation. The Yes handler reads the certifID field when clicked, not when
     * the dialog was built, to pick insert or update.
     */
    private void showDialogConfirmation(final String title, final String issuedBy,
                                        final String issuedDate, final String description) {
        String alertTitle;
        String isNew = "Submit ";
        if (!certifID.isEmpty()) isNew = "Update ";

        alertTitle = isNew + "Sertifikasi dan Penghargaan?";

        if (getContext() != null) {
            submitDialog = new AlertDialog.Builder(getContext())
                    .setTitle(alertTitle)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (certifID.isEmpty()) {
                                insertCertificate(title, issuedBy, issuedDate, description);
                            } else {
                                updateCertificate(title, issuedBy, issuedDate, description);
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves uri and fileName as they were, so an earlier chosen file stays
        // selected.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.UPLOAD_SUPPORTING_FILE_REQUEST) {
                // Replaces any earlier pick; the content is not read until a save response
                // arrives.
                uri = data.getData();
                Log.d(TAG, "onActivityResult: " + uri);

                // Used only for its last path segment when the scheme is file.
                File file = new File(uri.toString());

                // For content URIs the name comes from the provider's DISPLAY_NAME column, and a
                // cursor with no rows leaves fileName unchanged. Schemes other than content and
                // file also keep the previous fileName.
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    if (getActivity() != null) {
                        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                        if (cursor != null) cursor.close();
                    }
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    fileName = file.getName();
                }

                try {
                    // Decoding turns percent escapes and plus signs into plain characters for
                    // display only; fileName keeps the raw text that is sent to the server. A
                    // malformed escape throws IllegalArgumentException, and then the raw name is
                    // shown.
                    String fileNameDecode = URLDecoder.decode(fileName, "UTF-8");
                    fileNameTextView.setText(fileNameDecode);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    Log.e(TAG, "onActivityResult: ", e);
                    fileNameTextView.setText(fileName);
                }
            }
        }
    }

    /**
     * Maps the provider's MIME type to an extension, e.g. "application/pdf" to "pdf". Without a
     * context it returns the literal "ERROR", which then becomes the extension in the S3 name.
     */
    private String getUriFileExtension(Uri imageUri) {
        if (getContext() != null) {
            ContentResolver contentResolver = getContext().getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();

            return mime.getExtensionFromMimeType(contentResolver.getType(imageUri));
        }
        return "ERROR";
    }

    /**
     * Picks where the local copy goes: URIs from the media documents provider are copied into the
     * public Pictures directory, all others into Documents.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Copies the picked content into a real file because TransferUtility uploads from a File. It
     * returns false, leaving no file, when the stream cannot be opened or the copy fails.
     */
    private boolean createFile(Context context, Uri srcUri, File dstFile) {
        // try-with-resources closes both streams on every path, including when the copy throws.
        try (InputStream inputStream = context.getContentResolver().openInputStream(srcUri)) {
            if (inputStream == null) return false;
            try (OutputStream outputStream = new FileOutputStream(dstFile)) {
                IOUtils.copy(inputStream, outputStream);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written destination; if the source never opened, the file may not
            // exist and delete just returns false.
            dstFile.delete();
            return false;
        }
    }

    /**
     * Names are made before the request so getParams can send supp_file_path. With no picked file
     * the current values are sent, which are empty for a new form.
     */
    private void insertCertificate(final String title, final String issuedBy,
                                   final String issuedDate, final String description) {
        if (uri != null) {
            fileExtension = getUriFileExtension(uri);
            // A fresh random base name on each call, so each retry uploads under a new key.
            awsFileName = new RandomString().randomString(64);
            // Joined with a dot, e.g. base plus "pdf" gives "<base>.pdf"; the local copy uses the
            // base alone.
            awsFileNameWithExtension = awsFileName + "." + fileExtension;
        }

        // Not cancelable, so the user stays on the form until a callback dismisses it.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressBarStyle);
        progressDialog.setMessage("Submitting, please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Volley delivers both callbacks on the main thread, so they can touch views and the view
        // model directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_INSERT_CERTIFICATE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Insert Certificate response: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A server failure comes back as error true with a msg. That msg is only
                    // logged, the dialog closes and the form stays open for another try.
                    if (!jsonObject.getBoolean("error")) {
                        // send event to countly
                        Map<String, String> segmentation = new HashMap<>();
                        segmentation.put("Country", "Indonesia");
                        segmentation.put("Form", "Certification");
                        Countly.sharedInstance().recordEvent("Certification - insert new", segmentation, 1, .99d, 1);

                        // The new id and the server timestamp come from result; the timestamp is
                        // passed as both of the last two entity arguments.
                        JSONObject result = jsonObject.getJSONObject("result");
                        String id = result.getString("id");
                        String timestamp = result.getString("timestamp");

                        certificateViewModel.insert(new CertificateEntity(id, studentID, title,
                                issuedBy, issuedDate, description, timestamp, timestamp));
                        // The record now exists, so a retry after a failed upload updates it.
                        certifID = id;

                        // With no picked file, or with no context, saving ends here: the dialog
                        // closes and the back stack is popped.
                        if (uri != null && getContext() != null) {
                            File fileS3;
                            boolean copied;

                            // The local file is named awsFileName with no extension; the extension
                            // appears only in the S3 key.
                            if (isMediaDocument(uri)) {
                                fileS3 = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES), "/" + awsFileName);
                                copied = createFile(getContext(), uri, fileS3);
                            } else {
                                fileS3 = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOCUMENTS), "/" + awsFileName);
                                copied = createFile(getContext(), uri, fileS3);
                            }

                            // Passes on the dialog that is still showing; it stays up until the
                            // copy fails or the upload ends.
                            uploadCopy(copied, fileS3, progressDialog);
                        } else {
                            progressDialog.dismiss();
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        Log.d(TAG, msg);

                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Insert Certificate error: " + error.getMessage()
                        + "\nMake sure you have internet connection");

                // A network or HTTP error leaves the form open with no retry prompt; only the log
                // records the cause.
                progressDialog.dismiss();
            }
        }) {
            // Volley calls getParams when it builds the form body, so fileName and
            // awsFileNameWithExtension are read from their fields at that point.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", studentID);
                params.put("title", title);
                params.put("issued_by", issuedBy);
                params.put("issued_date", issuedDate);
                params.put("description", description);
                params.put("supp_file", fileName);
                params.put("supp_file_path", awsFileNameWithExtension);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest,
                "req_insert_certificate");
    }

    /**
     * Same flow as insertCertificate, but it posts to the update URL with certifID in the params
     * and updates the local row instead of inserting one.
     */
    private void updateCertificate(final String title, final String issuedBy,
                                   final String issuedDate, final String description) {
        if (uri != null) {
            fileExtension = getUriFileExtension(uri);
            awsFileName = new RandomString().randomString(64);
            awsFileNameWithExtension = awsFileName + "." + fileExtension;
        }

        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressBarStyle);
        progressDialog.setMessage("Submitting, please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_UPDATE_CERTIFICATE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Update Certificate response: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        // send event to countly
                        Map<String, String> segmentation = new HashMap<>();
                        segmentation.put("Country", "Indonesia");
                        segmentation.put("Form", "Certification");
                        Countly.sharedInstance().recordEvent("Certification - update existing", segmentation, 1, .99d, 1);

                        // On update the timestamp comes from the device clock, not from the
                        // response, in the server's form, e.g. "2021-03-01 09:05:07".
                        Date c = Calendar.getInstance().getTime();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timestamp = df.format(c);

                        // Updates the local row found by certifID with the timestamp made on the
                        // device.
                        certificateViewModel.update(certifID, title, issuedBy, issuedDate,
                                description, timestamp);

                        if (uri != null && getContext() != null) {
                            File fileS3;
                            boolean copied;

                            if (isMediaDocument(uri)) {
                                fileS3 = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES), "/" + awsFileName);
                                copied = createFile(getContext(), uri, fileS3);
                            } else {
                                fileS3 = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOCUMENTS), "/" + awsFileName);
                                copied = createFile(getContext(), uri, fileS3);
                            }

                            uploadCopy(copied, fileS3, progressDialog);
                        } else {
                            progressDialog.dismiss();
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        Log.d(TAG, msg);

                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Update Certificate error: " + error.getMessage()
                        + "\nMake sure you have internet connection");

                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", studentID);
                // Names the record being changed; after a successful insert this is the id the
                // server returned.
                params.put("id", certifID);
                params.put("title", title);
                params.put("issued_by", issuedBy);
                params.put("issued_date", issuedDate);
                params.put("description", description);
                params.put("supp_file", fileName);
                params.put("supp_file_path", awsFileNameWithExtension);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest,
                "req_update_certificate");
    }

    /**
     * The parameter shadows the field; when called from onCreateView both hold the same id.
     */
    private void getCertificate(final String certifID) {
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressBarStyle);
        progressDialog.setMessage("Please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_CERTIFICATE_BY_ID, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Certificate response: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the form is filled from result, including the stored file name
                    // and path, so a later save without a new pick sends them again.
                    if (!jsonObject.getBoolean("error")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String titleValue = result.getString("title");
                        String issuedByValue = result.getString("issued_by");
                        String issuedDateValue = result.getString("issued_date");
                        String descriptionValue = result.getString("description");
                        // Month and year parts kept only to preset the month-year dialog.
                        issuedMonth = result.getString("issued_date_month");
                        issuedYear = result.getString("issued_date_year");
                        fileName = result.getString("supp_file");
                        awsFileNameWithExtension = result.getString("supp_file_path");

                        String fileNameDecode = "";
                        // org.json returns the text "null" for a JSON null, so that text and a
                        // real null both show an empty name.
                        if (fileName != null && !fileName.equals("null")) {
                            try {
                                fileNameDecode = URLDecoder.decode(fileName, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                Log.e(TAG, "onResponse: ", e);
                                fileNameDecode = fileName;
                            }
                        }

                        titleTextInputEditText.setText(titleValue);
                        issuedByTextInputEditText.setText(issuedByValue);
                        // Shown as the server sends it; save later splits this text into a month
                        // name and a year.
                        issuedDateTextInputEditText.setText(issuedDateValue);
                        descriptionTextInputEditText.setText(descriptionValue);
                        fileNameTextView.setText(fileNameDecode);

                        progressDialog.dismiss();
                    } else {
                        String msg = jsonObject.getString("msg");
                        Log.d(TAG, msg);

                        progressDialog.dismiss();
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    progressDialog.dismiss();
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    progressDialog.dismiss();

                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Certificate error: " + error.getMessage()
                        + "\nMake sure you have internet connection");

                // A network error closes only the dialog and leaves the unfilled form showing.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only the id is sent to fetch one record.
                params.put("id", certifID);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest,
                "req_get_certificate");
    }

    /**
     * Uploads the copied file. A copy that failed is offered for a retry as a failed upload is,
     * with the fields as they were set on save.
     */
    private void uploadCopy(boolean copied, File file, ProgressDialog progressDialog) {
        // A successful copy goes on to the upload; the action names the request that a later retry
        // repeats.
        if (copied) {
            uploadFileToAWS("UPDATE", file, progressDialog);
        } else {
            progressDialog.dismiss();
            // showSnackbar gets the title, issuedBy, issuedDate and description fields, which hold
            // what was captured at save time.
            showSnackbar("UPDATE", title, issuedBy, issuedDate, description);
        }
    }

    private void uploadFileToAWS(final String action, final File file, final ProgressDialog progressDialog) {
        // The S3 key is the fixed prefix plus the random name and extension, e.g.
        // "students/supporting_file/certificate/<64 chars>.pdf".
        // The listener goes with the upload, so it is registered before the transfer starts: a
        // transfer that ends before a later setTransferListener would tell nobody.
        transferUtility.upload(Constant.AWS_DIR_SUPPORTING_FILE_CERTIFICATE + awsFileNameWithExtension, file,
                new ObjectMetadata(), null, new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // COMPLETED and FAILED both delete the local copy first; states other than these
                // two are ignored.
                if (TransferState.COMPLETED == state) {
                    Log.d(TAG, "onStateChanged: Upload completed!");
                    file.delete();
                    progressDialog.dismiss();

                    // Popping only after the upload completes keeps the user on the form while the
                    // file is still sending.
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                } else if (TransferState.FAILED == state) {
                    file.delete();
                    progressDialog.dismiss();

                    // The record is already saved, so the retry sends the update request again and
                    // copies the file again.
                    showSnackbar(action, title, issuedBy, issuedDate, description);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Float division keeps partial progress from being cut to zero: 512 of 2048 bytes
                // gives 25. With bytesTotal zero the float result is NaN or infinite, and the int
                // cast gives 0 or Integer.MAX_VALUE; the value is only logged.
                int percentDone = (int) ((float) bytesCurrent / bytesTotal * 100);

                Log.d(TAG, "ID:" + id + " bytesCurrent: "
                        + bytesCurrent + " bytesTotal: " + bytesTotal + " " + percentDone + "%");
            }

            @Override
            public void onError(int id, Exception ex) {
                // Closes the dialog and offers the same retry as a FAILED state.
                Log.e(TAG, "onError: ", ex);

                progressDialog.dismiss();
                showSnackbar(action, title, issuedBy, issuedDate, description);
            }
        });
    }

    private void showSnackbar(final String action, final String title, final String issuedBy,
                              final String issuedDate, final String description) {
        // Skipped when detached, since getResources needs a host; no retry is offered then.
        if (getContext() != null) {
            Snackbar.make(certifContainer, getResources().getString(R.string.text_failed_update),
                    Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.try_again), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (action.equals("INSERT")) {
                                // A retry repeats the whole server request, not only the upload.
                                // Once an insert has succeeded its retries are updates.
                                insertCertificate(title, issuedBy, issuedDate, description);
                            } else if (action.equals("UPDATE")) {
                                // Each retry with a picked file makes a new random name and copies
                                // the file again before uploading.
                                updateCertificate(title, issuedBy, issuedDate, description);
                            }
                        }
                    }).show();
        }
    }

    /**
     * Writes the dialog's text to the date field only when the marker is "now"; any other marker
     * leaves the field unchanged.
     */
    @Override
    public void onSetMonthYearDialog(String inputText) {
        if (dialogTitle.equals("now")) {
            issuedDateTextInputEditText.setText(inputText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when the view goes, so it does not stay open over the next
        // screen.
        hideKeyboard(getActivity());
    }

    /**
     * Static and given the activity directly. A null activity ends in the caught
     * NullPointerException, which is only logged.
     */
    private static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "hideKeyboard: ", e);
        }
    }

    /**
     * The parameter shadows the field and carries the marker to the dialog. The target is this
     * fragment, which implements MonthYearDialogListener; a NullPointerException from this block
     * is only logged.
     */
    private void showMonthYearDialog(String dialogTitle, String month, String year) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            MonthYearDialogFragment monthYear = new MonthYearDialogFragment();
            monthYear.setDialogTitle(dialogTitle);
            monthYear.setParamMonthYear(month, year);
            monthYear.setTargetFragment(this, 0);
            monthYear.show(fragmentManager, "MonthYearDialog");
        } catch (NullPointerException e) {
            Log.e(TAG, "showMonthYearDialog: ", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics start and stop calls are paired across onStart and onStop.
        Countly.sharedInstance().onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Countly.sharedInstance().onStop();
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing when the fragment is destroyed are dismissed, and both references
        // are cleared before super.onDestroy.
        if (submitDialog != null) {
            if (submitDialog.isShowing())
                submitDialog.dismiss();

            submitDialog = null;
        }

        if (uploadDialog != null) {
            if (uploadDialog.isShowing())
                uploadDialog.dismiss();

            uploadDialog = null;
        }

        super.onDestroy();
    }
}
