/*
 * Shows one incident in a bottom-anchored dialog. The static create method turns an Incident and
 * its comments into an arguments Bundle: the text, a relative time, an HTML source link labelled
 * by device language, the media URL, city, id and a POI flag. onViewCreated reads that Bundle
 * back, shows an image, a video or no media, hides empty fields and binds a preview of the first
 * comment. Tapping the preview hands the full list to a CommentDialog through InterfaceHolder.
 * When the view is destroyed, the registered listener's showAd is called.
 */
package com.belvovia.ukraine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class InfoDialogFrag extends DialogFragment {

    public interface DialogClosedListener {
        void showAd();
    }


    /**
     * Optional callback, set through setDialogClosedListener. It is only used in onDestroyView.
     */
    public DialogClosedListener dialogClosed;
    public void setDialogClosedListener(DialogClosedListener dialogClosed) {
        this.dialogClosed = dialogClosed;

    }

    private TextView tvBody, tvTime, tvSrc, tvCity;
    private VideoView videoView;
    private ImageView imageView;

    // Comments
    private LottieAnimationView loading;
    private RelativeLayout commentView;
    private TextView topComment;
    private TextView commentNumber;
    private EditText comment_et;


    /**
     * Builds the fragment only through arguments, so the values survive fragment recreation. The
     * instance has no fields set at this point.
     */
    public static InfoDialogFrag create(Context context, Incident incident, ArrayList<Comment> comments, boolean isPOI) {
        String body = incident.getText();
        String time = "";
        // A formatting failure is logged and time stays empty, which later hides the time view.
        try {
            PrettyTime pTime = new PrettyTime(Locale.getDefault());
            if (incident.getDate() != null) {
                time = pTime.format(incident.getDate());
            }
        } catch (Exception e) {
            Log.d("tag", e.getMessage());
        }

        String mediaUrl = incident.getMediaURL();
        String src = "";

        String twitterPoster = incident.getPoster();
        Log.d("src", "poster " + twitterPoster);
        // The status link joins the poster name and the numeric id. The link is wrapped in an
        // anchor, and only the label depends on language: "ru" gets the Russian label and every
        // other language gets "Source".
        String twitterlink = "https://Twitter.com/" + twitterPoster + "/status/" + Long.toString(incident.getTwitterID());

        String locale = Locale.getDefault().getLanguage();
        if (locale.equals("ru")) {
            src = "<a href=\"" + twitterlink + "\">первоисточник</a>";
        } else {
            src = "<a href=\"" + twitterlink + "\">Source</a>";
        }

        Log.d("src", "new source " + src);
        Log.d("src", "old source = " + incident.getSource());

        InfoDialogFrag infoDialogFrag = new InfoDialogFrag();
        Bundle args = new Bundle();

        args.putString("body", body);
        args.putString("time", time);
        args.putString("source", src);
        args.putString("media", mediaUrl);
        args.putString("city", incident.getCity());
        args.putLong("id", incident.getTwitterID());
        args.putBoolean("isPOI", isPOI);
        // A null or empty list is left out of the Bundle. It then reads back as null and
        // setComments does nothing.
        if (comments != null && !comments.isEmpty()) {
            args.putParcelableArrayList("comments", comments);
        }
        infoDialogFrag.setArguments(args);
        return infoDialogFrag;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_window_new, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Anchors the dialog to the bottom centre. The transparent window background leaves only
        // the layout's own drawing visible.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvBody = view.findViewById(R.id.main_text);
        tvTime = view.findViewById(R.id.time);
        tvSrc = view.findViewById(R.id.src);
        videoView = view.findViewById(R.id.video_view);
        imageView = view.findViewById(R.id.image);
        tvCity = view.findViewById(R.id.city);
        commentView = view.findViewById(R.id.comment_view);
        topComment = view.findViewById(R.id.top_comment);
        commentNumber = view.findViewById(R.id.comment_number);
        comment_et = view.findViewById(R.id.comment_et);


        // The defaults apply only when a key is missing. A key stored with a null value returns
        // null rather than the default.
        String body = getArguments().getString("body", "Oops, Theres been a mistake");
        String time = getArguments().getString("time", "");
        String src = getArguments().getString("source", "");
        String media = getArguments().getString("media", "");
        String city = getArguments().getString("city", "");
        long id = getArguments().getLong("id", 0);
        boolean isPOI = getArguments().getBoolean("isPOI");
        ArrayList<Comment> comments = getArguments().getParcelableArrayList("comments");

        // POI media is always loaded as an image. For other items, only names ending in jpg or png
        // count as images: "a.png" goes to Glide, while "a.mp4" plays in the VideoView and hides
        // the image.
        if (!media.equals("")) {
            if (!isPOI && !Util.isImageFile(media)) {
                Log.d("imgs", "video = " + media);
                imageView.setVisibility(View.GONE);
                videoView.setVideoPath(media);
                videoView.start();
            } else {
                Glide.with(this).load(media).into(imageView);
                videoView.setVisibility(View.GONE);
                Log.d("imgs", "img = " + media);
            }
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }

        // POI entries hide time and source even when both have values.
        if (time.equals("") || isPOI) {
            tvTime.setVisibility(View.GONE);
        }

        if (src.equals("") || isPOI) {
            tvSrc.setVisibility(View.GONE);
        }

        if (body.equals("")) {
            tvBody.setVisibility(View.GONE);
        }

        // fromHtml turns the anchor into a link span. LinkMovementMethod is what makes a tap on it
        // open the link.
        tvSrc.setText(Html.fromHtml(src));
        tvSrc.setMovementMethod(LinkMovementMethod.getInstance());
        tvTime.setText(time);
        tvBody.setText(body);
        tvCity.setText(city);
        // Must run after the findViewById calls above, because setComments writes into those
        // fields.
        setComments(view, comments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view destruction while a listener is set, not only when the user closes
        // the dialog.
        if (dialogClosed != null) {
            dialogClosed.showAd();
        }
    }

    /**
     * Shows the first comment and the count in the views bound by onViewCreated. INVISIBLE keeps
     * the input's space in the layout.
     */
    private void setComments(View view, ArrayList<Comment> comments) {
        if (comments != null && !comments.isEmpty()) {
            topComment.setText(comments.get(0).getComment());
            commentNumber.setText(String.valueOf(comments.size()));
            comment_et.setVisibility(View.INVISIBLE);

            // The same list is passed on to CommentDialog. Showing it relies on an OpenDialog
            // having been stored earlier through InterfaceHolder.set.
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("comments", comments);
                    commentDialog.setArguments(args);

                    InterfaceHolder.get().showDialog(commentDialog);

                }
            });

        }
    }
}
