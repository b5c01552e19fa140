/*
 * Shows a bottom sheet that offers either rating the app or leaving it. newInstance packs a string
 * argument, and onCreateView inflates the layout, loads a header image with Glide and wires the
 * two buttons. Review opens the app's store listing, and exit sends the user to the home screen
 * and finishes the host activity.
 */
package com.dalvavio.snacksrecipes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RateExitSheet extends BottomSheetDialogFragment {

    /**
     * Stores s under the "string" key in the fragment arguments, so the value is restored when the
     * fragment is recreated.
     */
    static RateExitSheet newInstance(String s) {

        RateExitSheet f = new RateExitSheet();

        Bundle b = new Bundle();
        b.putString("string", s);
        f.setArguments(b);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.bottom_sheet_model, container, false);
        ImageView img = v.findViewById(R.id.img);
        // Ties the image request to the host activity's lifecycle.
        Glide.with(getActivity())
                .load("https://1.bp.blogspot.com/-tR1wWeUemjc/WWJ6mmTa29I/AAAAAAAAAmM/Cg8XYQiLEDwQN-jc7fvQQJYZ2xlloTKEwCLcBGAs/s1600/snacks.jpg")
                .into(img);

        Button review = v.findViewById(R.id.review);
        Button exit = v.findViewById(R.id.exit);

        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit ACTION_VIEW intent lets whichever installed app handles the URL open
                // the listing.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.snacksrecipes")));
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Go to the home screen and close the current activity
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // The home intent only puts the task in the background, so finishing the activity
                // afterwards is what closes it.
                startActivity(intent);
                getActivity().finish();
            }
        });


        return v;
    }
}
