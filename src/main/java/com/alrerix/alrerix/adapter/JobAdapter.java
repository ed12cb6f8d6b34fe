/*
 * Binds a list of job entities to recycler rows that show the job, company, location, salary,
 * closing date, highlight, career path and favorite star. Each row takes one of two layouts: a job
 * card, or an applied-job layout that shows application status and applied date instead. Logos
 * load in three steps: a local file named after the job id, then one named after the company logo,
 * then an S3 download that is saved locally for later binds. Row taps and star taps go to the
 * listeners given to the constructor. A separate POST request reads an interview count from the
 * server and updates status views it is given.
 */
package com.alrerix.alrerix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alrerix.alrerix.R;
import com.alrerix.alrerix.core.AppConfig;
import com.alrerix.alrerix.core.AppController;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.util.S3Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the bound list by reference, so callers that change it must then call addJob, removeRowAt
 * or a notify method so rows match the data.
 */
public class JobAdapter extends RecyclerView.Adapter<JobAdapter.JobViewHolder> {
    private static final String TAG = "JobAdapter";
    /**
     * Used for drawables, strings, colors, the private logo directory and the S3 transfer utility.
     */
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero and no row is bound.
     */
    private List<JobEntity> jobEntityAL;
    /**
     * Called with the tapped row's job id, company, job function, location and event flag.
     */
    ViewedJobClickListener viewedJobClickListener;
    /**
     * Set only by the four-argument constructor.
     */
    JobAdapter.FavoriteJobClickListener favoriteJobClickListener;

    /**
     * Static, so every adapter shares one pair; each new view holder replaces both, and downloads
     * use whichever transfer utility was set last.
     */
    private static S3Util s3Util;
    private static TransferUtility transferUtility;

    /**
     * Use this form when rows must report favorite toggles as well as taps.
     */
    public JobAdapter(Context mContext, List<JobEntity> jobEntityAL, JobAdapter.FavoriteJobClickListener favoriteJobClickListener, JobAdapter.ViewedJobClickListener viewedJobClickListener) {
        this.mContext = mContext;
        this.jobEntityAL = jobEntityAL;
        this.favoriteJobClickListener = favoriteJobClickListener;
        this.viewedJobClickListener = viewedJobClickListener;
    }

    /**
     * Leaves the favorite listener unset; it suits lists that only report taps.
     */
    public JobAdapter(Context mContext, List<JobEntity> jobEntityAL, JobAdapter.ViewedJobClickListener viewedJobClickListener) {
        this.mContext = mContext;
        this.jobEntityAL = jobEntityAL;
        this.viewedJobClickListener = viewedJobClickListener;
    }

    /**
     * isFavorite is the state after the tap, not before it.
     */
    public interface FavoriteJobClickListener {
        void onFavoriteJobClickListener(String job_post_id, boolean isFavorite, String companyName, String jobFunction, String workLocation, boolean isFromEvent);
    }

    /**
     * isFromEvent is true when the stored event flag equals 1.
     */
    public interface ViewedJobClickListener {
        void onViewedJobClickListener(String job_post_id, String companyName, String jobFunction, String workLocation, boolean isFromEvent);
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's size parameters resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_job, parent, false);
        return new JobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final JobViewHolder holder, int position) {
        /**
         * Get job data from job list
         * */
        if (jobEntityAL != null) {
            // position is in range for the list size reported by getItemCount.
            final JobEntity jobEntity = jobEntityAL.get(position);
            // Any exception here is logged and the rest of the binding is skipped, so a row can
            // keep values from the job it showed before.
            try {
                /**
                 * Show company logo. The tag names the job the row now shows, so that a
                 * download started for an earlier job of a recycled row does not show.
                 */
                holder.logoCompanyImageView.setTag(jobEntity.getId());
                // First tries "<id>.png" in the logo directory; for id 42 that is "42.png".
                loadImageFromStorage(jobEntity, jobEntity.getId() + ".png", holder.logoCompanyImageView);

                // Shows the stored end value as text, with no date parsing.
                String openTill = "Dibuka sampai " + jobEntity.getPostEnds();
                // Values are joined as stored: min "3000000" and max "5000000" give "3000000 -
                // 5000000 IDR/month".
                String salary = jobEntity.getMinSalary() + " - " + jobEntity.getMaxSalary() + " IDR/month";

                // An empty or "0" value on either end replaces the whole range; min "0" with max
                // "5000000" shows the no-salary text.
                if (jobEntity.getMinSalary().isEmpty() || jobEntity.getMaxSalary().isEmpty() || jobEntity.getMinSalary().equals("0") || jobEntity.getMaxSalary().equals("0")) {
                    salary = "Tidak diberikan gaji";
                }

                /**
                 * Set the text
                 */
                holder.jobTextView.setText(jobEntity.getJobPosition());
                holder.companyTextView.setText(jobEntity.getCompanyName());
                holder.workLocationTextView.setText(jobEntity.getWorkLocation());
                holder.salaryTextView.setText(salary);
                holder.jobDurationTextView.setText(openTill);

                // An empty highlight hides both the text and its icon. A recycled row shows them
                // again.
                if (jobEntity.getCompanyHighlight().isEmpty()) {
                    holder.highlightTextView.setVisibility(View.GONE);
                    holder.highlightImageView.setVisibility(View.GONE);
                } else {
                    holder.highlightTextView.setText(jobEntity.getCompanyHighlight());
                    holder.highlightTextView.setVisibility(View.VISIBLE);
                    holder.highlightImageView.setVisibility(View.VISIBLE);
                }

                // "-" counts as no career path, the same as an empty string, and hides the value,
                // its icon and its label.
                if (jobEntity.getCareerPath().equals("-") || jobEntity.getCareerPath().isEmpty()) {
                    holder.careerPathTextView.setVisibility(View.GONE);
                    holder.careerPathImageView.setVisibility(View.GONE);
                    holder.careerPathLabelTextView.setVisibility(View.GONE);
                } else {
                    holder.careerPathTextView.setText(jobEntity.getCareerPath());
                    holder.careerPathTextView.setVisibility(View.VISIBLE);
                    holder.careerPathImageView.setVisibility(View.VISIBLE);
                    holder.careerPathLabelTextView.setVisibility(View.VISIBLE);
                }

                // Only 1 means favorite; any other value shows the empty star.
                if (jobEntity.getFavorite() == 1) {
                    holder.favoriteJobImageButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_star_full_35dp));
                } else {
                    holder.favoriteJobImageButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_star_empty_35dp));
                }

                /**
                 * Applied status from the stored job data
                 * */
                if (jobEntity.getApplied() == 1) {
                    // Uses the stored interview flag; countInterview can set the same complete
                    // text and color from a server count.
                    if (jobEntity.getCompleteInterview() == 1) {
                        holder.applyJobStatusTextView.setText(mContext.getResources().getString(R.string.status_complete));
                        holder.applyJobStatusTextView.setTextColor(mContext.getResources().getColor(R.color.green_800));
                    } else {
                        // Its label never changes colour, so it holds the default one.
                        holder.applyJobStatusTextView.setText(mContext.getResources().getString(R.string.status_incomplete));
                        holder.applyJobStatusTextView.setTextColor(holder.applyJobStatusLabelTextView.getTextColors());
                    }

                    /**
                     * Change the applied job design
                     * */
                    holder.applyJobStatusContainer.setVisibility(View.GONE);
                    holder.applyJobStatusLabelTextView.setVisibility(View.VISIBLE);
                    holder.applyJobStatusTextView.setVisibility(View.VISIBLE);

                    String applied = mContext.getString(R.string.text_job_applied);
                    String status = mContext.getString(R.string.text_job_status_applied);
                    // The input pattern uses kk, the 1 to 24 hour field; the output keeps only day
                    // and full English month name.
                    java.text.SimpleDateFormat sdfIn = new java.text.SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.ENGLISH);
                    java.text.SimpleDateFormat sdfOut = new java.text.SimpleDateFormat("dd MMMM", Locale.ENGLISH);

                    // Stays "-" when the stored date is null or does not match the input pattern,
                    // because the parse throws and the catch only logs.
                    String appliedDate = "-";
                    try {
                        // SimpleDateFormat is not thread-safe, so new instances are made on each
                        // bind instead of sharing one.
                        java.util.Date date = sdfIn.parse(jobEntity.getAppliedDate());
                        appliedDate = sdfOut.format(date);
                    } catch (Exception e) {
                        Log.e(TAG, "onBindViewHolder: ", e);
                    }

                    String whole = applied + " " + appliedDate;
                    SpannableStringBuilder sb = new SpannableStringBuilder(whole);

                    final StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
                    // The bold span covers the first place the date text appears in the whole
                    // string; when the date is "-" that is the first "-" anywhere in it.
                    sb.setSpan(bss, whole.indexOf(appliedDate), whole.indexOf(appliedDate) + appliedDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make the applied date bold

                    // For event jobs the status starts at reviewed, and rejected wins over hired:
                    // rejected 1 and hired 1 shows rejected.
                    if (jobEntity.getIsFromEvent() == 1) {
                        status = mContext.getString(R.string.text_job_status_reviewed);
                        if (jobEntity.getRejected() == 1) {
                            status = mContext.getString(R.string.text_job_status_rejected);
                        } else if (jobEntity.getHired() == 1) {
                            status = mContext.getString(R.string.text_job_status_hired);
                        }
                    } else {
                        // For other jobs reviewed is checked first, so reviewed 1 with hired 1
                        // still shows reviewed; with none set the applied status stays.
                        if (jobEntity.getReviewed() == 1) {
                            status = mContext.getString(R.string.text_job_status_reviewed);
                        } else if (jobEntity.getRejected() == 1) {
                            status = mContext.getString(R.string.text_job_status_rejected);
                        } else if (jobEntity.getHired() == 1) {
                            status = mContext.getString(R.string.text_job_status_hired);
                        }
                    }

                    // Applied rows hide the star, salary, highlight and career path even when they
                    // have values, because these lines run after those set them.
                    holder.favoriteJobImageButton.setVisibility(View.GONE);
                    holder.favoriteJobImageButton.setClickable(false);
                    holder.workLocationImageView.setImageDrawable(mContext.getDrawable(R.drawable.ic_status_24dp));
                    holder.salaryImageView.setVisibility(View.GONE);
                    holder.highlightImageView.setVisibility(View.GONE);
                    holder.salaryTextView.setVisibility(View.GONE);
                    holder.highlightTextView.setVisibility(View.GONE);
                    holder.careerPathTextView.setVisibility(View.GONE);
                    holder.careerPathImageView.setVisibility(View.GONE);
                    holder.careerPathLabelTextView.setVisibility(View.GONE);
                    holder.jobDurationTextView.setVisibility(View.VISIBLE);

                    holder.workLocationTextView.setText(status);
                    holder.jobDurationTextView.setText(sb);
                } else {
                    // A row recycled from an applied job gets the job card's design back.
                    holder.applyJobStatusContainer.setVisibility(View.VISIBLE);
                    holder.applyJobStatusLabelTextView.setVisibility(View.GONE);
                    holder.applyJobStatusTextView.setVisibility(View.GONE);
                    holder.favoriteJobImageButton.setVisibility(View.VISIBLE);
                    holder.favoriteJobImageButton.setClickable(true);
                    holder.workLocationImageView.setImageDrawable(mContext.getDrawable(R.drawable.ic_bullet_24dp));
                    holder.salaryImageView.setVisibility(View.VISIBLE);
                    holder.salaryTextView.setVisibility(View.VISIBLE);
                }

                // Each bind sets a new listener that holds this row's job, so a recycled row never
                // reports the job it showed before.
                holder.jobPostContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored flag is an int; only 1 becomes true.
                        boolean isFromEvent = false;
                        if (jobEntity.getIsFromEvent() == 1) isFromEvent = true;
                        viewedJobClickListener.onViewedJobClickListener(
                                jobEntity.getId()
                                , jobEntity.getCompanyName()
                                , jobEntity.getJobFunction()
                                , jobEntity.getWorkLocation()
                                , isFromEvent
                        );
                    }
                });

                // The star is redrawn here before the listener runs, but the stored favorite value
                // is not changed, so the next bind draws whatever the entity then holds.
                holder.favoriteJobImageButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void onClick(View view) {
                        // Flips the stored state: favorite 1 sends false and shows the empty star;
                        // any other value sends true and shows the full one.
                        boolean isFavorite = false;
                        if (jobEntity.getFavorite() == 1) {
                            holder.favoriteJobImageButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_star_empty_35dp));
                        } else {
                            holder.favoriteJobImageButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_star_full_35dp));
                            isFavorite = true;
                        }
                        boolean isFromEvent = false;
                        if (jobEntity.getIsFromEvent() == 1) isFromEvent = true;
                        favoriteJobClickListener.onFavoriteJobClickListener(
                                jobEntity.getId()
                                , isFavorite
                                , jobEntity.getCompanyName()
                                , jobEntity.getJobFunction()
                                , jobEntity.getWorkLocation()
                                , isFromEvent
                        );
                    }
                });
            } catch (NullPointerException e) {
                // Only the message is logged, which may be null for a NullPointerException.
                Log.e(TAG, e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "showCompanyLogo: ", e);
            }
        } else {
            Log.d(TAG, "onBindViewHolder: jobEntityNull");
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows keeps onBindViewHolder from being called while the list is null.
        if (jobEntityAL != null) return jobEntityAL.size();
        return 0;
    }

    public void addJob(List<JobEntity> itemList) {
        // Replaces the whole list rather than adding to it, then redraws every row.
        jobEntityAL = itemList;
        notifyDataSetChanged();
    }

    public void removeRowAt(int position) {
        // The list must allow removal, and position must be in range, or this throws before any
        // notification.
        jobEntityAL.remove(position);
        notifyItemRemoved(position);
        // Rebinds rows from position onward so views after the removed row show their new
        // positions' data.
        notifyItemRangeChanged(position, jobEntityAL.size());
    }

    class JobViewHolder extends RecyclerView.ViewHolder {

        /**
         * The static S3 fields are reset here, so they are ready once the first holder exists and
         * before any bind starts a download.
         */
        private JobViewHolder(View itemView) {
            super(itemView);
            s3Util = new S3Util();
            transferUtility = s3Util.getTransferUtility(mContext);

            // IDs come from list_item_job; an ID missing from that layout gives a null field and
            // the exception path in onBindViewHolder.
            jobPostContainer = itemView.findViewById(R.id.job_post_container);
            logoCompanyImageView = itemView.findViewById(R.id.logo_company_imageView);
            favoriteJobImageButton = itemView.findViewById(R.id.favorite_job_imageButton);
            jobTextView = itemView.findViewById(R.id.job_name_textView);
            companyTextView = itemView.findViewById(R.id.company_name_textView);
            workLocationTextView = itemView.findViewById(R.id.work_location_textView);
            salaryTextView = itemView.findViewById(R.id.job_salary_textView);
            jobDurationTextView = itemView.findViewById(R.id.job_duration_textView);
            highlightTextView = itemView.findViewById(R.id.company_highlight_textView);
            careerPathTextView = itemView.findViewById(R.id.company_career_path_textView);
            workLocationImageView = itemView.findViewById(R.id.imageView);
            salaryImageView = itemView.findViewById(R.id.imageView2);
            jobDurationImageView = itemView.findViewById(R.id.imageView3);
            highlightImageView = itemView.findViewById(R.id.imageView4);
            careerPathImageView = itemView.findViewById(R.id.imageView5);
            careerPathLabelTextView = itemView.findViewById(R.id.textView6);
            applyJobStatusContainer = itemView.findViewById(R.id.apply_job_status_container);
            applyJobStatusLabelTextView = itemView.findViewById(R.id.apply_job_status_textView);
            applyJobStatusTextView = itemView.findViewById(R.id.apply_job_status_value_textView);
        }

        private ConstraintLayout jobPostContainer;
        private ImageView logoCompanyImageView;
        private ImageButton favoriteJobImageButton;
        private TextView jobTextView;
        private TextView companyTextView;
        private TextView workLocationTextView;
        private TextView salaryTextView;
        private TextView jobDurationTextView;
        private TextView highlightTextView;
        private TextView careerPathTextView;
        private ImageView workLocationImageView;
        private ImageView salaryImageView;
        private ImageView jobDurationImageView;
        private ImageView highlightImageView;
        private ImageView careerPathImageView;
        private TextView careerPathLabelTextView;
        private LinearLayout applyJobStatusContainer;
        private TextView applyJobStatusLabelTextView;
        private TextView applyJobStatusTextView;
    }

    private String getPhotoExtension(String logoPath) {
        // Returns the dot and what follows: "logo.jpg" gives ".jpg". With no dot, lastIndexOf
        // gives -1 and substring throws, which loadImageFromAWS catches.
        int i = logoPath.lastIndexOf(".");
        return logoPath.substring(i);
    }

    private void loadImageFromStorage(final JobEntity jobEntity, final String imageName, final ImageView logoCompanyImageView) {
        // Opening the stream only tests that the file exists; a missing file throws
        // FileNotFoundException and leads to the fallbacks below.
        try {
            ContextWrapper cw = new ContextWrapper(mContext);
            File directory = cw.getDir(Constant.DIR_COMPANY_LOGO, Context.MODE_PRIVATE);
            File f = new File(directory, imageName);
            FileInputStream fis = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(fis);
            fis.close();
            // Picasso reads the file again and scales it to fit 100 by 100 pixels; the face icon
            // shows while loading and if decoding fails.
            Picasso.get().load(f).resize(100, 100).centerInside().placeholder(R.drawable.ic_face_24dp).error(R.drawable.ic_face_24dp).into(logoCompanyImageView);
        } catch (FileNotFoundException e) {
            // Fall back to the company logo file name, then to S3
            if (!imageName.equals(jobEntity.getCompanyLogo())) {
                // The second call passes the logo name as imageName, so a second miss goes to S3
                // and the recursion stops; if "<id>.png" already equals the logo name, S3 is tried
                // at once.
                loadImageFromStorage(jobEntity, jobEntity.getCompanyLogo(), logoCompanyImageView);
            } else {
                // Example: job 42 with logo "logo.jpg" tries "42.png", then "logo.jpg", then
                // downloads "logo.jpg".
                loadImageFromAWS(jobEntity, imageName, logoCompanyImageView);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadImageFromAWS(final JobEntity jobEntity, final String logo, final ImageView logoCompanyImageView) {
        try {
            // The temp file keeps the logo's extension so its type can be read from the name; an
            // error here goes to the catch, which shows the face icon.
            File localFile = File.createTempFile("images", getPhotoExtension(logo));

            // The S3 key is the fixed "companies/photo/" prefix followed by the logo file name.
            // The listener goes with the download, so it is registered before the transfer starts.
            transferUtility.download(Constant.AWS_DIR_COMPANY_LOGO + logo, localFile, new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED is handled; other states such as failure reach onError or are
                    // ignored.
                    if (TransferState.COMPLETED == state) {
                        Log.d(TAG, "onStateChanged: Download Completed!");
                        Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());

                        // Saved under the logo name, so the next bind finds it at the second local
                        // step without downloading.
                        saveToInternalStorage(bitmap, logo);

                        // The tag is compared so a download for a job that a recycled row no
                        // longer shows leaves the newer logo in place.
                        if (jobEntity.getId().equals(logoCompanyImageView.getTag()))
                            Picasso.get().load(localFile).resize(100, 100).centerInside().placeholder(R.drawable.ic_face_24dp).error(R.drawable.ic_face_24dp).into(logoCompanyImageView);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // Float division gives the percent: 512 of 2048 bytes is 25. With a zero total
                    // the float is not finite and the int cast does not give a real percent.
                    int percentDone = (int) ((float) bytesCurrent / bytesTotal * 100);

                    Log.d(TAG, "onProgressChanged: " +
                            "ID:" + id + "|bytesCurrent: " + bytesCurrent + "|bytesTotal: " + bytesTotal + "|" + percentDone + "%");
                }

                @Override
                public void onError(int id, Exception ex) {
                    ex.printStackTrace();
                    // Same tag test as on completion, so an old failure does not overwrite another
                    // job's logo.
                    if (jobEntity.getId().equals(logoCompanyImageView.getTag()))
                        Picasso.get().load(R.drawable.ic_face_24dp).placeholder(R.drawable.ic_face_24dp).into(logoCompanyImageView);
                }
            });
        } catch (Exception ex) {
            // Also reached when the logo name has no dot, since getPhotoExtension then throws.
            Log.e(TAG, "loadImageFromStorage: ", ex);
            Picasso.get().load(R.drawable.ic_face_24dp).placeholder(R.drawable.ic_face_24dp).into(logoCompanyImageView);
        }
    }

    private void saveToInternalStorage(Bitmap bitmapImage, String imageName) {
        ContextWrapper cw = new ContextWrapper(mContext);
        // Same private directory that loadImageFromStorage reads, so a saved logo is found by name
        // on later binds.
        File directory = cw.getDir(Constant.DIR_COMPANY_LOGO, Context.MODE_PRIVATE);
        File myPath = new File(directory, imageName);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(myPath);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is null when opening the file failed, so close is only called on a
                // stream that exists.
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void countInterview(final String studentID, final String jobPostID, final ProgressBar progressBar, final LinearLayout container, final TextView applyJobStatusLabelTextView, final TextView applyJobStatusTextView) {
        // Tag used to cancel the request
        String tag_string_req = "req_get_count_interview";
        // Sends the student and job post ids as form parameters and expects JSON with "error",
        // "msg" and a "result" array.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_COUNT_INTERVIEW, new Response.Listener<String>() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Count Interview Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean and getString throw when a key is missing, which lands in the
                    // outer catch below.
                    boolean error = jObj.getBoolean("error");
                    String message = jObj.getString("msg");

                    // Check for error node in json

                    if (!error)
                    {
                        try {
                            // Each entry is read in turn; a later entry can set complete, but none
                            // resets the text, so one entry with count at least 4 is enough.
                            JSONArray dataObject = jObj.getJSONArray("result");
                            for (int i = 0; i < dataObject.length(); i++) {
                                JSONObject interviewJSONObject = dataObject.getJSONObject(i);
                                int countInterview = interviewJSONObject.getInt("count");
                                int maxCountInterview = interviewJSONObject.getInt("num");
                                // Counts of 4 or more set complete: count 5 shows complete in
                                // green; count 3 leaves the text as it was.
                                if (countInterview >= 4) {
                                    applyJobStatusTextView.setText(mContext.getResources().getString(R.string.status_complete));
                                    applyJobStatusTextView.setTextColor(mContext.getResources().getColor(R.color.green_800));
                                }
                            }
                            // Every path, success, server error, parse failure or network error,
                            // hides the progress bar and shows the container and both status
                            // views, so the row never stays in a loading state.
                            progressBar.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                            applyJobStatusLabelTextView.setVisibility(View.VISIBLE);
                            applyJobStatusTextView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ", e);
                            progressBar.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                            applyJobStatusLabelTextView.setVisibility(View.VISIBLE);
                            applyJobStatusTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Error occurred. Get the error message
                        String errorMsg = jObj.getString("msg");
                        // The server's message is logged only; the views show whatever text they
                        // had.
                        Log.d(TAG, errorMsg);
                        progressBar.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                        applyJobStatusLabelTextView.setVisibility(View.VISIBLE);
                        applyJobStatusTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    progressBar.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    applyJobStatusLabelTextView.setVisibility(View.VISIBLE);
                    applyJobStatusTextView.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Count Interview Error: " + error.getMessage() + "\nMake sure you have internet connection");
                // Same view changes as the success path, so a failed request still ends the
                // loading state.
                progressBar.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                applyJobStatusLabelTextView.setVisibility(View.VISIBLE);
                applyJobStatusTextView.setVisibility(View.VISIBLE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the POST body, so both ids are read from
                // the final method arguments then.
                params.put("student_id", studentID);
                params.put("job_post_id", jobPostID);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
