/*
 * Shows suggested videos from a list supplied by the caller, one thumbnail and title per row, and
 * forwards row taps to a listener set through setOnClickListener.
 */
package com.weltera.parraoke;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * This is a adapter for a list of suggested videos in a RecyclerView
 * This adapter works with ViewHolderVideosSugerence class and viewHolders into item_list_sugerences.xml layout
 */
public class AdapterVideosSugerence extends RecyclerView.Adapter<AdapterVideosSugerence.ViewHolderVideosSugerence> implements View.OnClickListener{

    /**
     * The caller's list is used directly; getItemCount treats null as an empty list.
     */
    private ArrayList<Video> listVideos;
    private View.OnClickListener listener;

    public AdapterVideosSugerence(ArrayList<Video> listVideos) {

        this.listVideos = listVideos;
    }

    @Override
    public void onClick(View v) {
        if (listener!=null){
            listener.onClick(v);
        }
    }

    @NonNull
    @Override
    public ViewHolderVideosSugerence onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_sugerences,parent,false);
        // The adapter handles every row click itself and passes it on in onClick, so
        // setOnClickListener can be called after rows exist.
        view.setOnClickListener(this);
        return new ViewHolderVideosSugerence(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderVideosSugerence holder, int position) {
        // Binding reads the list at this position, so the list must not shrink without the adapter
        // being notified.
        holder.assignVideos(listVideos.get(position));
    }

    @Override
    public int getItemCount() {
        if (listVideos==null){
            return 0;
        }else{
            return listVideos.size();
        }
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    public class ViewHolderVideosSugerence extends RecyclerView.ViewHolder  {

        ImageView thumbnail_sugerence;
        TextView title;

        public ViewHolderVideosSugerence(@NonNull View itemView) {
            super(itemView);

            thumbnail_sugerence = itemView.findViewById(R.id.thumbnail_sugerence);
            title = itemView.findViewById(R.id.title);
        }

        /**
         * Picasso loads the image in the background; when a holder is reused, the new load
         * replaces any request still pending for this ImageView.
         */
        public void assignVideos(Video video){
            Picasso.get()
                    .load(video.getThumbnail())
                    .into(thumbnail_sugerence);

            title.setText(video.getTitleHtmlEncode());
        }

    }
}
