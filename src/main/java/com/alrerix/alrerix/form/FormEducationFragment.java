/*
 * Shows a form for one education record of a student, either blank for a new entry or filled from
 * the server when an education id is passed, and saves it by POST after a confirmation dialog.
 * When the view is built it loads university, degree and field-of-study suggestions from the
 * server and builds the year lists locally, while listeners keep the picked degree id and the
 * completed-study flag in fields. Saving checks the required fields, posts an insert or update,
 * and passes the result to the view model. If a supporting file was picked, it then copies the
 * file to external storage and uploads it to S3 under a random name before closing the form. A
 * failed copy or upload offers a snackbar retry, and the fields eduID, uri, fileName and
 * awsFileNameWithExtension carry state from one step to the next.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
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
import com.alrerix.alrerix.R;
import com.alrerix.alrerix.core.AppConfig;
import com.alrerix.alrerix.core.AppController;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.RandomString;
import com.alrerix.alrerix.core.room.entity.EducationEntity;
import com.alrerix.alrerix.core.room.view_model.EducationViewModel;
import com.alrerix.alrerix.object.profile.SpinnerObject;
import com.alrerix.alrerix.util.S3Util;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.DeviceId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are meant to come from newInstance, whose arguments supply the student id and the
 * education id. An empty education id selects insert mode; any other value loads that record and
 * selects update mode.
 */
public class FormEducationFragment extends Fragment {
    /**
     * The fragment for education form
     */

    private static final String TAG = "FormEduFragment";
    /**
     * These are static, so every instance shares the helper and the transfer utility. Each
     * onCreateView replaces them, and uploadFileToAWS uses whichever was set last.
     */
    private static S3Util s3Util;
    private static TransferUtility transferUtility;
    private ConstraintLayout educationContainer;
    private EducationViewModel educationViewModel;
    private TextInputLayout nameTextInputLayout, fieldOfStudyTextInputLayout, scoreTextInputLayout, descriptionTextInputLayout;
    private AutoCompleteTextView nameAutoCompleteTextView, fieldOfStudyAutoCompleteTextView;
    private TextInputEditText scoreEditText, descriptionEditText;
    private MaterialBetterSpinner degreeSpinner, startDateSpinner, endDateSpinner;
    private CheckBox completedStudyCheckBox, showScoreCheckBox;
    private ProgressDialog progressDialog;
    private AlertDialog submitDialog, uploadDialog;
    private Button uploadButton;
    private TextView fileNameTextView;
    /**
     * These are written only when the save menu item is pressed. The copy and upload failure paths
     * read them to build the retry, so a retry sends the values of the last save, not what the
     * form shows now.
     */
    private String name, degree, fieldOfStudy, score, startDate, endDate, description, studentID;
    /**
     * This stays zero until a degree is picked from the spinner or loaded by getEducation. The
     * save check treats zero as no degree, so degree text alone does not pass.
     */
    private int degreeID;
    /**
     * These back the three server-fed adapters. Each successful response clears its list before
     * refilling it, so a repeated response replaces the entries rather than appending to them.
     */
    ArrayList<SpinnerObject> univList = new ArrayList<>();
    ArrayList<SpinnerObject> degreeList = new ArrayList<>();
    ArrayList<SpinnerObject> fieldOfStudyList = new ArrayList<>();
    /**
     * getYearList fills these with year strings, newest first.
     */
    List<String> startDateList = new ArrayList<>();
    List<String> endDateList = new ArrayList<>();

    /**
     * An empty value selects insert. insertEducation overwrites it with the server's id, so later
     * saves from this form take the update path.
     */
    private String eduID = "";
    // if show score not checked, send the value as 0 (false)
    private int showScore = 0;
    // 1 (true) when the completed study checkbox is checked
    private int completedStudy = 0;


    /**
     * This is the picked file's URI, or null when no file was chosen. It is never reset, so once
     * it is set every later save copies and uploads that file again.
     */
    private Uri uri;
    /**
     * fileName is the provider's display name as received and is posted as supp_file. awsFileName
     * is a random 64-character name used for the local copy. awsFileNameWithExtension adds the
     * extension and becomes both the S3 key suffix and supp_file_path. When editing, getEducation
     * fills fileName and awsFileNameWithExtension, so an update without a new file resends them
     * unchanged.
     */
    private String fileName = "", awsFileName = "", awsFileNameWithExtension = "", fileExtension = "";

    /**
     * The new instance of the FormEducationFragment
     * @param studentID student id
     * @param eduID education id
     * @return return from fragment
     */
    public static FormEducationFragment newInstance(String studentID, String eduID) {
        FormEducationFragment fragment = new FormEducationFragment();
        Bundle args = new Bundle();
        args.putString(Constant.PARAM_STUDENT_ID, studentID);
        args.putString(Constant.PARAM_ID, eduID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built without newInstance. eduID then
        // stays empty and the form acts as an insert.
        if (getArguments() != null) {
            studentID = getArguments().getString(Constant.PARAM_STUDENT_ID);
            eduID = getArguments().getString(Constant.PARAM_ID);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // show toolbar menu
        inflater.inflate(R.menu.form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // menu button is clicked (save form)
        try {
            // Only the save item is handled here; any other item, such as the home arrow, falls
            // through to the superclass.
            if (item.getItemId() == R.id.action_save_form) {
                /*
                 get text from form and convert it to a string, it is trimmed to avoid trailing whitespace
                 */
                name = nameAutoCompleteTextView.getText().toString().trim();
                degree = degreeSpinner.getText().toString().trim();
                fieldOfStudy = fieldOfStudyAutoCompleteTextView.getText().toString().trim();
                score = scoreEditText.getText().toString().trim();
                startDate = startDateSpinner.getText().toString().trim();
                endDate = endDateSpinner.getText().toString().trim();
                description = descriptionEditText.getText().toString().trim();
                // check starts true and any empty field clears it. Every check still runs, so all
                // empty fields show their errors at once, not only the first.
                boolean check = true;

                // showScore is read at save time, unlike completedStudy, which the checkbox
                // listener updates on every change.
                if (showScoreCheckBox.isChecked()) {
                    showScore = 1;
                } else {
                    showScore = 0;
                }

                // validate the form, if one of them is invalid it will not be submitted

                if (!name.isEmpty() && name != null) {
                    nameTextInputLayout.setErrorEnabled(false);
                    nameTextInputLayout.setError(null);
                } else {
                    nameTextInputLayout.setErrorEnabled(true);
                    nameTextInputLayout.setError("Please fill this");
                    check = false;
                }

                // The degree needs both text and a nonzero degreeID. The id only comes from a
                // spinner item click or a loaded record, so text typed or left without a click
                // fails here.
                if (!degree.isEmpty() && degree != null && degreeID != 0) {
                    degreeSpinner.setError(null);
                } else {
                    degreeSpinner.setError("Please fill this");
                    check = false;
                }

                if (!fieldOfStudy.isEmpty() && fieldOfStudy != null) {
                    fieldOfStudyTextInputLayout.setErrorEnabled(false);
                    fieldOfStudyTextInputLayout.setError(null);
                } else {
                    fieldOfStudyTextInputLayout.setErrorEnabled(true);
                    fieldOfStudyTextInputLayout.setError("Please fill this");
                    check = false;
                }

                if (!score.isEmpty() && score != null) {
                    scoreTextInputLayout.setErrorEnabled(false);
                    scoreTextInputLayout.setError(null);
                } else {
                    scoreTextInputLayout.setErrorEnabled(true);
                    scoreTextInputLayout.setError("Please fill this");
                    check = false;
                }

                if (!startDate.isEmpty() && startDate != null) {
                    startDateSpinner.setError(null);
                } else {
                    startDateSpinner.setError("Please fill this");
                    check = false;
                }

                // The end year is checked only for presence, like the start year. The description
                // has no check and may be sent empty.
                if (!endDate.isEmpty() && endDate != null) {
                    endDateSpinner.setError(null);
                } else {
                    endDateSpinner.setError("Please fill this");
                    check = false;
                }

                // if valid
                if (check) {
                    // ask for confirmation before submitting
                    showDialogConfirmation(name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
                } else {
                    // show snackbar that something is empty
                    Snackbar.make(educationContainer, "Please fill all form", Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException, for example from a view that is not inflated yet, is logged,
            // and the save press then does nothing visible.
            Log.e(TAG, "onOptionsItemSelected: ", e);
        }

        // The save item is handled above but still passed on, so the return value is whatever the
        // superclass gives.
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is needed for onCreateOptionsMenu to be called, which adds the save item to the
        // toolbar.
        setHasOptionsMenu(true);
        // enable count.ly event
        // Init Countly
        Countly.sharedInstance().init(getContext(), Constant.COUNTLY_APP_SERVER, Constant.COUNTLY_APP_KEY, null, DeviceId.Type.OPEN_UDID);
        Countly.sharedInstance().setLoggingEnabled(true);

        // The action bar calls throw a NullPointerException when the activity has no support
        // action bar. The catch then also skips the S3 setup below, because it sits in the same
        // try.
        try {
            // set the title of toolbar
            getActivity().setTitle(Constant.TAG_EDUCATION);
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // initialize the amazon s3 util for this fragment
            s3Util = new S3Util();
            // The transfer utility needs a context, so it is created here, where the fragment is
            // attached.
            transferUtility = s3Util.getTransferUtility(getContext());
        } catch (NullPointerException e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_form_education, container, false);

        // initialize view model
        educationViewModel = ViewModelProviders.of(this).get(EducationViewModel.class);

        // initialize the top level view
        educationContainer = view.findViewById(R.id.education_container);

        // initialize the text input layout (error handling)
        nameTextInputLayout = view.findViewById(R.id.edu_name_textInputLayout);
        fieldOfStudyTextInputLayout = view.findViewById(R.id.edu_field_of_study_textInputLayout);
        scoreTextInputLayout = view.findViewById(R.id.edu_final_score_textInputLayout);
        descriptionTextInputLayout = view.findViewById(R.id.edu_description_textInputLayout);

        // initialize the edit text / autocomplete text
        nameAutoCompleteTextView = view.findViewById(R.id.edu_name_autoCompleteTextView);
        scoreEditText = view.findViewById(R.id.edu_final_score_textInputEditText);
        descriptionEditText = view.findViewById(R.id.edu_description_textInputEditText);

        // initialize the spinner
        degreeSpinner = view.findViewById(R.id.edu_degree_spinner);
        fieldOfStudyAutoCompleteTextView = view.findViewById(R.id.edu_field_of_study_autoCompleteTextView);
        startDateSpinner = view.findViewById(R.id.edu_start_date_spinner);
        endDateSpinner = view.findViewById(R.id.edu_end_date_spinner);

        // initialize the checkbox
        completedStudyCheckBox = view.findViewById(R.id.edu_completed_study_checkBox);
        showScoreCheckBox = view.findViewById(R.id.edu_show_score_checkBox);

        // The upload button opens a file type chooser. fileNameTextView shows the decoded name of
        // the picked or loaded file.
        uploadButton = view.findViewById(R.id.edu_upload_button);
        fileNameTextView = view.findViewById(R.id.edu_file_name_textView);

        // get and show the list of university
        getUniversityList();
        // get and show the list of degree
        getDegreeList();
        // get and show the list of field of study (bidang studi)
        getFieldOfStudyList();
        // get and show the list of year
        getYearList();

        // This records the id of the picked degree. The spinner sets the shown text itself, and
        // the save check needs both the text and this id.
        degreeSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns an entry of degreeList held by the degree adapter,
                // hence the cast to SpinnerObject.
                SpinnerObject spin = (SpinnerObject) parent.getItemAtPosition(position);
                degreeID = spin.getId();
            }
        });

        // set onCheckListener for completeStudyCheckBox
        completedStudyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is kept by this listener rather than read at save time. It therefore
                // also follows the setChecked(true) that getEducation does when a completed record
                // loads, which switches the end year hint too.
                if (completedStudyCheckBox.isChecked()) {
                    // change the hint of the end date
                    endDateSpinner.setHint(getResources().getString(R.string.text_to));
                    // checked means the study is completed
                    completedStudy = 1;
                } else {
                    // change the hint of the end date
                    endDateSpinner.setHint(getResources().getString(R.string.text_edu_to));
                    // unchecked means the study is not completed
                    completedStudy = 0;
                }
            }
        });

        // The chooser's index selects a MIME filter: 0 is application/msword, 1 is PDF and 2 is
        // any image. The picked result returns to onActivityResult with
        // UPLOAD_SUPPORTING_FILE_REQUEST.
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One intent is built per button press and configured only inside the chosen
                // branch.
                Intent intent = new Intent();
                uploadDialog = new AlertDialog.Builder(getContext())
                        .setTitle("Unggah file")
                        .setItems(R.array.upload_file_type_array, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The indices follow the order of upload_file_type_array. Any
                                // other index just closes the dialog without launching a picker.
                                switch (i) {
                                    case 0:
                                        intent.setType("application/msword");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        // Wrapping the intent in createChooser makes the system
                                        // ask which app should supply the file.
                                        startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.UPLOAD_SUPPORTING_FILE_REQUEST);
                                        break;
                                    case 1:
                                        intent.setType("application/pdf");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.UPLOAD_SUPPORTING_FILE_REQUEST);
                                        break;
                                    case 2:
                                        intent.setType("image/*");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.UPLOAD_SUPPORTING_FILE_REQUEST);
                                        break;
                                    default:
                                        uploadDialog.dismiss();
                                }
                            }
                        })
                        .show();
            }
        });

        // if id is not empty, it means that it want to update the education
        if (!eduID.equals("")) {
            // so get the education
            getEducation(eduID);
        }

        return view;
    }

    /**
     * This runs while the activity is still attached, so hideKeyboard can still reach the
     * activity's focused view and window token.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // hide keyboard when leaving this fragment
        hideKeyboard(getActivity());
    }


    /**
     * Hides the soft keyboard from whichever view has focus in the activity; with no focused view
     * nothing happens. A null activity raises the NullPointerException caught below, which is only
     * logged.
     */
    private static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            Log.d(TAG, "Masuk");
        } catch (NullPointerException e) {
            Log.e(TAG, "hideKeyboard : " + e.getMessage());
        }
    }

    /**
     * Posts a request with no body parameters and feeds the reply to the name field's suggestions.
     * The reply must hold a boolean error and, when that is false, a result array of objects with
     * id and univ strings. Failures are only logged, so the field then works as plain text input.
     */
    private void getUniversityList() {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_LIST_UNIVERSITY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Univ Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        JSONArray jsonArray = jObj.getJSONArray("result");
                        univList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject univObj = jsonArray.getJSONObject(i);
                            String strUnivID = univObj.getString("id");
                            String strUniv = univObj.getString("univ");

                            // Here the spinner id is the list index i, and the server's id string
                            // goes in the second argument. The degree and field entries instead
                            // use the server's integer id and an empty string.
                            univList.add(new SpinnerObject(i, strUnivID, strUniv));
                        }

                        // The reply can arrive after the fragment is detached, when getContext()
                        // returns null. The list is still refilled, but no adapter is attached.
                        if (getContext() != null) {
                            ArrayAdapter<SpinnerObject> univAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, univList);
                            // A threshold of 1 makes suggestions appear after the first typed
                            // character.
                            nameAutoCompleteTextView.setThreshold(1);
                            nameAutoCompleteTextView.setAdapter(univAdapter);
                        }
                    } else {
                        // Get the error message
                        String strErrMsg = jObj.getString("msg");
                        Log.d(TAG, strErrMsg);
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                } catch (Exception apiErr) {
                    Log.e(TAG, "onResponse: ", apiErr);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Univ Error: " + error.getMessage() + "\nMake sure you have internet connection");
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_get_univ_list");
    }

    /**
     * This has the same request shape as getUniversityList, but each result object carries an
     * integer id and a description. The list feeds the degree spinner, whose item click sets
     * degreeID.
     */
    private void getDegreeList() {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_LIST_DEGREE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Degree Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        JSONArray jsonArray = jObj.getJSONArray("result");
                        degreeList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject degreeObj = jsonArray.getJSONObject(i);
                            int id = degreeObj.getInt("id");
                            String strDegree = degreeObj.getString("description");

                            degreeList.add(new SpinnerObject(id, "", strDegree));
                        }

                        // Each successful reply builds a new adapter over the refilled degreeList.
                        ArrayAdapter<SpinnerObject> degreeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, degreeList);
                        degreeSpinner.setAdapter(degreeAdapter);
                        degreeSpinner.setClickable(true);

                    } else {
                        // Get the error message
                        String strErrMsg = jObj.getString("msg");
                        Log.d(TAG, strErrMsg);
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                } catch (Exception apiErr) {
                    Log.e(TAG, "onResponse: ", apiErr);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Show Degree Error: " + error.getMessage() + "\nMake sure you have internet connection");
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_get_degree_list");
    }

    /**
     * Builds the year pickers locally. Start years run from the current year back 60 years, which
     * is 61 entries. End years run from five years ahead back to the same floor, which is 66
     * entries. Both lists are newest first, and the end list allows an expected end year after the
     * current one.
     */
    private void getYearList() {
        try {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // The bounds are inclusive: with current year Y, the loop yields Y, Y-1, ... Y-60,
            // which is 61 strings.
            for (int year = currentYear; year >= (currentYear - 60); year--) {
                String strYear = String.valueOf(year);
                startDateList.add(strYear);
            }

            for (int year = (currentYear + 5); year >= (currentYear - 60); year--) {
                String strYear = String.valueOf(year);
                endDateList.add(strYear);
            }

            // A null context from a detached fragment makes the adapter constructor throw the
            // NullPointerException caught below.
            ArrayAdapter<String> startDateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, startDateList);

            startDateSpinner.setAdapter(startDateAdapter);
            startDateSpinner.setClickable(true);

            ArrayAdapter<String> endDateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, endDateList);
            endDateSpinner.setAdapter(endDateAdapter);
            endDateSpinner.setClickable(true);

        } catch (NullPointerException e) {
            Log.e(TAG, "showYear: ", e);
        }
    }

    /**
     * This has the same request shape as the degree loader and feeds the field of study
     * suggestions. On save only the field's text is read, so the field of study is posted as text
     * whether or not a suggestion was picked.
     */
    private void getFieldOfStudyList() {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_LIST_FIELD_OF_STUDY, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Field of Study Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        JSONArray jsonArray = jObj.getJSONArray("result");
                        fieldOfStudyList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject fieldObj = jsonArray.getJSONObject(i);
                            int id = fieldObj.getInt("id");
                            String strField = fieldObj.getString("description");

                            fieldOfStudyList.add(new SpinnerObject(id, "", strField));
                        }

                        if (getContext() != null) {
                            ArrayAdapter<SpinnerObject> fieldOfStudyAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, fieldOfStudyList);
                            fieldOfStudyAutoCompleteTextView.setThreshold(1);
                            fieldOfStudyAutoCompleteTextView.setAdapter(fieldOfStudyAdapter);
                        }

                    } else {
                        // Get the error message
                        String strErrMsg = jObj.getString("msg");
                        Log.d(TAG, strErrMsg);
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    Log.e(TAG, "onResponse: ", e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Field of Study Error: " + error.getMessage() + "\nMake sure you have internet connection");
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_get_field_of_study");
    }

    /**
     * The arguments are the values captured at the save press. They are passed unchanged to
     * insertEducation or updateEducation when Yes is pressed.
     */
    private void showDialogConfirmation(final String name, final int degreeID, final String degree, final String fieldOfStudy, final String score, final int showScore, final String startDate, final String endDate, final int completedStudy, final String description) {
        String title = eduID.isEmpty() ? "Submit " : "Update ";
        title = title + "Pendidikan?";
        // A confirmation already showing blocks a new one, so repeated taps on save do not stack
        // dialogs. A detached fragment shows nothing.
        if (getContext() != null && (submitDialog == null || !submitDialog.isShowing())) {
            submitDialog = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // eduID is read when Yes is pressed, not when the dialog was built.
                            if (eduID.isEmpty()) {
                                insertEducation(name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
                            } else {
                                updateEducation(name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // cancel
                        }
                    })
                    .show();
        }
    }

    /**
     * Acts only on a successful result for the supporting-file request. A cancelled pick leaves
     * uri, fileName and the label as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.UPLOAD_SUPPORTING_FILE_REQUEST) {
            // Setting uri here is what makes later saves copy and upload the file.
            uri = data.getData();
            Log.d(TAG, "onActivityResult: " + uri);
            // This File is used only for the file scheme, where getName() takes the text after the
            // last slash of the URI string.
            File myFile = new File(uri.toString());

            // For content URIs the name comes from the DISPLAY_NAME column of the provider's first
            // row. URIs with any other scheme keep the previous fileName.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (getActivity() != null) {
                    Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        fileName = cursor.getString(index);
                    }
                    // The cursor is closed on both the found path and the empty-result path.
                    if (cursor != null) cursor.close();
                }
            }
            else if ("file".equalsIgnoreCase(uri.getScheme())) {
                fileName = myFile.getName();
            }
            try {
                // Decoding is for display only; fileName itself stays as received and is what gets
                // posted. For example "my%20cv.pdf" and "my+cv.pdf" both show as "my cv.pdf". A
                // name with a stray '%' makes decode throw IllegalArgumentException, so the raw
                // name is shown instead.
                String decodeString = URLDecoder.decode(fileName, "UTF-8");
                fileNameTextView.setText(decodeString);
            } catch (UnsupportedEncodingException | IllegalArgumentException ex) {
                Log.e(TAG, "onActivityResult: ", ex);
                fileNameTextView.setText(fileName);
            }
        }
    }

    /**
     * Asks the content resolver for the URI's MIME type and maps it to an extension, for example
     * application/pdf to pdf. Without a context it returns the literal "ERROR", which then becomes
     * the key's extension.
     */
    private String getUriFileExtension(Uri uri) {
        if (getContext() != null) {
            ContentResolver contentResolver = getContext().getContentResolver();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
        }
        return "ERROR";
    }

    /**
     * Matches only the media documents provider's authority. insert and update use it to put the
     * temporary copy under Pictures instead of Documents.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Copies the picked content into a local file so that it can be uploaded. It returns false,
     * leaving no file, when the provider returns no stream or the copy fails.
     */
    private boolean createFile(Context context, Uri srcUri, File dstFile) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(srcUri)) {
            if (inputStream == null) return false;
            // The inner try closes the output stream before true is returned, so the whole copy is
            // written out by then.
            try (OutputStream outputStream = new FileOutputStream(dstFile)) {
                IOUtils.copy(inputStream, outputStream);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            dstFile.delete();
            return false;
        }
    }

    //insert education when education id is empty
    private void insertEducation(final String name, final int degreeID, final String degree, final String fieldOfStudy, final String score, final int showScore, final String startDate, final String endDate, final int completedStudy, final String description) {
        // take file extension and save the randomized string for the file name
        if (uri != null) {
            // The name and extension are fixed before the request, so getParams posts the same
            // supp_file_path that the upload later uses as its key. Without a URI these fields
            // keep their earlier values.
            fileExtension = getUriFileExtension(uri);
            // Each call draws a new name, so a retry uploads under a different key from the failed
            // attempt.
            awsFileName = new RandomString().randomString(64);
            awsFileNameWithExtension = awsFileName + "." + fileExtension;
        }

        // The dialog is not cancelable, so the form stays blocked until the request ends. Every
        // response path below either dismisses it or hands it to uploadCopy, which closes it when
        // the copy fails or the transfer ends.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressBarStyle);
        progressDialog.setMessage("Submitting, please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The reply must hold a boolean error and, on success, a result object with the new id and
        // a timestamp string.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_INSERT_EDUCATION, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Insert Education response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        // count.ly
                        // This event has a key-value segmentation of "Country: Indonesia", "Form: Education"

                        Map<String, String> segmentation = new HashMap<>();
                        segmentation.put("Country", "Indonesia");
                        segmentation.put("Form", "Education");
                        Countly.sharedInstance().recordEvent("Education - insert new", segmentation, 1, 0.99, 1.0);

                        JSONObject resultObj = jObj.getJSONObject("result");

                        // The field takes the new server id, so a retry after a failed upload
                        // updates this record.
                        eduID = resultObj.getString("id");
                        // The server's timestamp is passed as both of the entity's last two
                        // arguments, since a new record has not been changed yet.
                        String currentDate = resultObj.getString("timestamp");

                        // save the new education to the local database
                        educationViewModel.insert(new EducationEntity(eduID, studentID, name, degreeID, degree, fieldOfStudy, startDate, endDate, completedStudy, score, showScore, description, currentDate, currentDate));

                        // With no file, or with the fragment detached, the save ends here: the
                        // dialog closes and the form is popped. With a file, the form closes only
                        // after the upload completes.
                        if (uri != null && getContext() != null) {
                            File toUpload;
                            boolean copied;
                            if (isMediaDocument(uri)) {
                                // The copy is written to the public external storage directory
                                // under the random name, without its extension. The transfer
                                // listener deletes it when the upload completes or fails.
                                toUpload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/" + awsFileName);
                                copied = createFile(getContext(), uri, toUpload);
                            }
                            else {
                                toUpload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/" + awsFileName);
                                copied = createFile(getContext(), uri, toUpload);
                            }
                            uploadCopy(copied, toUpload, progressDialog);
                        }
                        else {
                            progressDialog.dismiss();
                            if (getFragmentManager() != null) {
                                // Popping the back stack returns to the screen that opened the
                                // form.
                                getFragmentManager().popBackStack();
                            }
                        }

                    } else {
                        // Get the error message
                        String strErrMsg = jObj.getString("msg");
                        // A server-reported error only logs the message and closes the dialog. The
                        // form stays open with its values for another try.
                        Log.d(TAG, strErrMsg);
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    progressDialog.dismiss();
                } catch (Exception apiErr) {
                    Log.e(TAG, "onResponse: ", apiErr);
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Insert Education error: " + error.getMessage() + "\nMake sure you have internet connection");
                // A network error likewise leaves the form open with its values.
                progressDialog.dismiss();
            }
        }) {

            // Volley calls this when it builds the request body. So studentID, fileName and
            // awsFileNameWithExtension are read at that moment, while the other values are the
            // method's final parameters.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                params.put("student_id", studentID);
                params.put("name", name);
                params.put("degree_id", String.valueOf(degreeID));
                params.put("field_of_study", fieldOfStudy);
                params.put("start_date", startDate);
                params.put("end_date", endDate);
                params.put("completed_study", String.valueOf(completedStudy));
                params.put("score", score);
                params.put("show_score", String.valueOf(showScore));
                params.put("description", description);
                // For a new record with no file picked, both file values are the empty strings the
                // fields start with.
                params.put("supp_file", fileName);
                params.put("supp_file_path", awsFileNameWithExtension);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_insert_education");
    }

    //update education when user's education is already added
    private void updateEducation(final String name, final int degreeID, final String degree, final String fieldOfStudy, final String score, final int showScore, final String startDate, final String endDate, final int completedStudy, final String description) {
        // take file extension and save the randomized string for the file name
        if (uri != null) {
            // The naming matches insertEducation. A newly picked file replaces the record's
            // supp_file_path with the new random key.
            fileExtension = getUriFileExtension(uri);
            awsFileName = new RandomString().randomString(64);
            awsFileNameWithExtension = awsFileName + "." + fileExtension;
        }

        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressBarStyle);
        progressDialog.setMessage("Submitting, please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Unlike the insert reply, the result object is not read here; only the error flag decides
        // the path.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_UPDATE_EDUCATION, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Update Education response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        // count.ly
                        // This event has a key-value segmentation of "Country: Indonesia", "Form: Education"

                        Map<String, String> segmentation = new HashMap<>();
                        segmentation.put("Country", "Indonesia");
                        segmentation.put("Form", "Education");
                        Countly.sharedInstance().recordEvent("Education - update existing", segmentation, 1, 0.99, 1.0);

                        final Date date = Calendar.getInstance().getTime();
                        // The pattern is the server's, so 00:05:07 formats as "00:05:07". It is
                        // formatted in the default locale, and this string is stored as the local
                        // update time.
                        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        final String currentDate = format.format(date);
                        // update the education in the local database
                        educationViewModel.update(eduID, name, degreeID, degree, fieldOfStudy, startDate, endDate, completedStudy, score, showScore, description, currentDate);
                        if (uri != null && getContext() != null) {
                            File toUpload;
                            boolean copied;
                            if (isMediaDocument(uri)) {
                                toUpload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/" + awsFileName);
                                copied = createFile(getContext(), uri, toUpload);
                            }
                            else {
                                toUpload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/" + awsFileName);
                                copied = createFile(getContext(), uri, toUpload);
                            }
                            uploadCopy(copied, toUpload, progressDialog);
                        }
                        else {
                            progressDialog.dismiss();
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                        }

                    } else {
                        // Get the error message
                        String strErrMsg = jObj.getString("msg");
                        Log.d(TAG, strErrMsg);

                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();

                    progressDialog.dismiss();
                } catch (Exception apiErr) {
                    Log.e(TAG, "onResponse: ", apiErr);

                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Update Education error: " + error.getMessage() + "\nMake sure you have internet connection");

                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                params.put("student_id", studentID);
                // The id names the record on the server, and the other values replace its fields.
                params.put("id", eduID);
                params.put("name", name);
                params.put("degree_id", String.valueOf(degreeID));
                params.put("field_of_study", fieldOfStudy);
                params.put("start_date", startDate);
                params.put("end_date", endDate);
                params.put("completed_study", String.valueOf(completedStudy));
                params.put("score", score);
                params.put("show_score", String.valueOf(showScore));
                params.put("description", description);
                params.put("supp_file", fileName);
                params.put("supp_file_path", awsFileNameWithExtension);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_education");
    }

    // use when updating the education
    private void getEducation(final String eduID) {
        // The blocking dialog stays up while the record loads, so the form cannot be edited or
        // saved before it is filled.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_ProgressBarStyle);
        progressDialog.setMessage("Please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Posts only the id. The reply's result object must carry the form's values under the keys
        // read below.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_EDUCATION_BY_ID, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Education response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        JSONObject resultObj = jObj.getJSONObject("result");

                        String name = resultObj.getString("name");
                        // degreeID, completedStudy, showScore, fileName and
                        // awsFileNameWithExtension go into fields because the save path reads them
                        // there. The other values are locals that only fill the views, and the
                        // save reads them back from those views.
                        degreeID = resultObj.getInt("degree_id");
                        String degreeString = resultObj.getString("degree");
                        String fieldOfStudy = resultObj.getString("field_of_study");
                        String startDate = resultObj.getString("start_date");
                        String endDate = resultObj.getString("end_date");
                        completedStudy = resultObj.getInt("completed_study");
                        String score = resultObj.getString("score");

                        showScore = resultObj.getInt("show_score");
                        String description = resultObj.getString("description");
                        fileName = resultObj.getString("supp_file");
                        awsFileNameWithExtension = resultObj.getString("supp_file_path");

                        String decodeString = "";

                        // org.json's getString returns a JSON null as the text "null". This check
                        // therefore leaves the label empty when the record has no file.
                        if (fileName != null && !fileName.equals("null")) {
                            try {
                                decodeString = URLDecoder.decode(fileName, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException ex) {
                                Log.e(TAG, "onResponse: ", ex);
                                decodeString = fileName;
                            }
                        }

                        nameAutoCompleteTextView.setText(name);
                        // Setting the degree text directly does not fire the item click listener.
                        // The degreeID loaded above is what lets this text pass the save check.
                        degreeSpinner.setText(degreeString);
                        fieldOfStudyAutoCompleteTextView.setText(fieldOfStudy);
                        startDateSpinner.setText(startDate);
                        endDateSpinner.setText(endDate);
                        scoreEditText.setText(score);
                        descriptionEditText.setText(description);
                        fileNameTextView.setText(decodeString);

                        // if completedStudy value is 1, it is contain true
                        if (completedStudy == 1) {
                            // Only true is applied, since a new form starts unchecked. setChecked
                            // fires the checkbox listener, which also switches the end year hint.
                            completedStudyCheckBox.setChecked(true);
                        }

                        if (showScore == 1) {
                            showScoreCheckBox.setChecked(true);
                        }

                        progressDialog.dismiss();

                    } else {
                        // Get the error message
                        String strErrMsg = jObj.getString("msg");
                        // When the server reports an error, or the reply cannot be parsed, the
                        // form is closed, since there is no record to edit.
                        Log.d(TAG, strErrMsg);

                        progressDialog.dismiss();

                        // close
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();

                    progressDialog.dismiss();

                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                } catch (Exception apiErr) {
                    Log.e(TAG, "onResponse: ", apiErr);

                    progressDialog.dismiss();

                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog. The form stays open but unfilled, and a
                // save from it still takes the update path because eduID is set.
                Log.e(TAG, "Get education error: " + error.getMessage() + "\nMake sure you have internet connection");

                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                params.put("id", eduID);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_get_education");
    }

    /**
     * Uploads the copied file. A copy that failed is offered for a retry as a failed upload is,
     * with the form's values as they were saved.
     */
    private void uploadCopy(boolean copied, File file, ProgressDialog progressDialog) {
        if (copied) {
            // The progress dialog stays open here; the transfer listener closes it when the upload
            // completes, fails or reports an error.
            uploadFileToAWS("UPDATE", file, progressDialog);
        } else {
            progressDialog.dismiss();
            showSnackbar("UPDATE", name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
        }
    }

    /**
     * Starts the upload and acts only on its final outcomes. Completion deletes the local copy,
     * closes the dialog and pops the form. Failure or an error closes the dialog and offers a
     * retry through showSnackbar with the given action.
     */
    private void uploadFileToAWS(final String action, final File file, final ProgressDialog progressDialog) {
        // The object key is the fixed prefix plus awsFileNameWithExtension. The local copy is
        // named without the extension, so the key and the file name differ.
        // The listener goes with the upload, so it is registered before the transfer starts: a
        // transfer that ends before a later setTransferListener would tell nobody.
        transferUtility.upload(Constant.AWS_DIR_SUPPORTING_FILE_EDUCATION + awsFileNameWithExtension, file, new ObjectMetadata(), null, new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED and FAILED end the flow here. Any other state reported while the
                // transfer runs changes nothing.
                if (TransferState.COMPLETED == state) {
                    Log.d(TAG, "onStateChanged: Upload completed!");
                    // The record is already saved on the server, so the local copy is not needed
                    // once the object is stored.
                    file.delete();

                    progressDialog.dismiss();

                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                }
                // upload failed with snackbar try again option
                else if (TransferState.FAILED == state) {
                    file.delete();
                    progressDialog.dismiss();

                    // The retry uses the form values in the fields, as they were at the last save.
                    // It repeats the whole server request and the upload, with a new random file
                    // name. Once an insert has succeeded its retries are updates.
                    showSnackbar(action, name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // For example, 512 of 2048 bytes logs 25%. The float cast avoids integer division,
                // which would give 0 until the end.
                int percentage = (int) ((float) bytesCurrent / bytesTotal * 100.0F);
                Log.d(TAG, "ID:" + id + " bytesCurrent: " + bytesCurrent + " bytesTotal: " + bytesTotal + " " + percentage + "%");
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e(TAG, "onError: ", ex);

                progressDialog.dismiss();

                // An error callback also closes the dialog and offers the same retry as a FAILED
                // state.
                showSnackbar(action, name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
            }

        });
    }

    /**
     * Shows a long failure snackbar whose action reruns the save with the captured values. The
     * action must be exactly "INSERT" or "UPDATE"; any other value makes the button do nothing.
     * Nothing is shown while the fragment is detached.
     */
    private void showSnackbar(final String action, final String name, final int degreeID, final String degree, final String fieldOfStudy, final String score, final int showScore, final String startDate, final String endDate, final int completedStudy, final String description) {
        if (getContext() != null) {
            Snackbar.make(educationContainer, getResources().getString(R.string.text_failed_update), Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.try_again), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A retry repeats the whole flow, including the progress dialog, the
                            // server request and, when a file is set, a new copy and upload.
                            if (action.equals("INSERT")) {
                                insertEducation(name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
                            }
                            else if (action.equals("UPDATE")) {
                                updateEducation(name, degreeID, degree, fieldOfStudy, score, showScore, startDate, endDate, completedStudy, description);
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the onStop call below, this ties Countly's start and stop to the fragment
        // becoming visible and hidden.
        Countly.sharedInstance().onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Countly.sharedInstance().onStop();
    }

    /**
     * Closes the confirmation and upload dialogs so they do not outlive the fragment. The fields
     * are then nulled, so the dialog objects can be freed.
     */
    @Override
    public void onDestroy() {
        if (submitDialog != null) {
            if (submitDialog.isShowing()) {
                submitDialog.dismiss();
            }
            submitDialog = null;
        }

        if (uploadDialog != null) {
            if (uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
            uploadDialog = null;
        }
        super.onDestroy();
    }
}
