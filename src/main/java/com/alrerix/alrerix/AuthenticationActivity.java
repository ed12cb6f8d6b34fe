/*
 * Takes a student id from a single text field and, once it is non-blank, replaces the local
 * student data with one row for that id. In the Runnable handed to clearAndInsert, it marks the
 * session as signed in and switches to MainActivity.
 */
package com.alrerix.alrerix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrerix.alrerix.core.SessionManager;
import com.alrerix.alrerix.core.room.entity.StudentEntity;
import com.alrerix.alrerix.core.room.view_model.StudentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A stand-in for the sign-in service, which is not rebuilt here: the student signs in with a
 * student id alone, and no password or server checks it. Signing in empties the local database,
 * stores the student as its only student row and opens MainActivity.
 */
public class AuthenticationActivity extends AppCompatActivity {

    private TextInputLayout studentIDTextInputLayout;
    private TextInputEditText studentIDEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        studentIDTextInputLayout = findViewById(R.id.student_id_textInputLayout);
        studentIDEditText = findViewById(R.id.student_id_textInputEditText);
        Button signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        // Surrounding spaces are trimmed, so an id of only spaces counts as empty; for example "
        // 2021001 " is stored as "2021001".
        String studentID = studentIDEditText.getText().toString().trim();
        if (studentID.isEmpty()) {
            studentIDTextInputLayout.setErrorEnabled(true);
            studentIDTextInputLayout.setError("Please fill this");
            return;
        }
        // A previous error is cleared before the insert, so a corrected entry no longer shows the
        // message.
        studentIDTextInputLayout.setErrorEnabled(false);
        studentIDTextInputLayout.setError(null);

        StudentViewModel studentViewModel = ViewModelProviders.of(this).get(StudentViewModel.class);
        // Every field but the id is null or 0; MainActivity takes the id from this row before it
        // loads any tab.
        studentViewModel.clearAndInsert(new StudentEntity(studentID, null, null, null, null, null,
                null, 0, null, null, 0), new Runnable() {
            @Override
            public void run() {
                // MainActivity's onCreate checks session.isLoggedIn() before anything else, and
                // finish() removes this screen so Back from MainActivity does not return to it.
                new SessionManager(AuthenticationActivity.this).setLogin(true);
                startActivity(new Intent(AuthenticationActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
