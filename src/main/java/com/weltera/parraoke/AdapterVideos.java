/*
 * Shows a list of videos given by the caller, each row with title, channel name, thumbnail and a
 * heart button that toggles the video in the favorites store. The heart icon is set on each bind
 * from what CrudFavorite holds, so a recycled row shows the state of its current video, and each
 * tap checks the store again before adding or removing. Row taps are forwarded to a listener set
 * through setOnClickListener. Each bind also builds two confirmation dialog builders, one to add
 * and one to remove the favorite, around the same accept and cancel labels.
 */
package com.weltera.parraoke;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * This is a adapter for a list of videos in a RecyclerView
 * This adapter works with ViewHolderVideos class and viewHolders in item_list.xml layout
 */
public class AdapterVideos extends RecyclerView.Adapter<AdapterVideos.ViewHolderVideos> implements View.OnClickListener{

    /**
     * Stored as given, so the caller's list is the one read here; a caller that changes it must
     * notify the adapter itself.
     */
    private ArrayList<Video> listVideos;
    /**
     * Shared favorites store, read on every bind and written by the heart button and the dialogs.
     */
    private CrudFavorite crudFavorite;

    private View.OnClickListener listener;

    public AdapterVideos(ArrayList<Video> listVideos, CrudFavorite crudFavorite) {
        this.listVideos = listVideos;
        this.crudFavorite = crudFavorite;
    }

    @NonNull
    @Override
    public ViewHolderVideos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list,parent,false);
        // Every row view reports clicks to this adapter, which passes them on in onClick.
        view.setOnClickListener(this);
        return new ViewHolderVideos(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderVideos holder, int position) {
        holder.asignarVideos(listVideos.get(position), crudFavorite);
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

    /**
     * Does nothing until a listener is set, so taps made before that are dropped.
     */
    @Override
    public void onClick(View v) {
        if (listener!=null){
            listener.onClick(v);
        }
    }

    public class ViewHolderVideos extends RecyclerView.ViewHolder {

        TextView title;
        TextView channelTitle;
        ImageView thumbnail;

        ImageButton buttonFavoriteAdd;

        /**
         * Rebuilt on every bind, so each builder refers to the video now shown in this row.
         */
        AlertDialog.Builder alertDialogAddFavorite, alertDialogRemoveFavorite;

        public ViewHolderVideos(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            channelTitle = itemView.findViewById(R.id.channelid);
            thumbnail = itemView.findViewById(R.id.thumbnail);

            buttonFavoriteAdd = itemView.findViewById(R.id.buttonFavoriteAdd);
        }

        /**
         * Runs on every bind, including for recycled holders, so every listener and icon is
         * replaced with one for this video.
         */
        public void asignarVideos(final Video video, final CrudFavorite crudFavorite){
            title.setText(video.getTitleHtmlEncode());
            channelTitle.setText(video.getChannelTitle());
            //loads the thumbnail image with Picasso
            Picasso.get()
                    .load(video.getThumbnail())
                    .into(thumbnail);

            //set a action for buttonFavorite
            buttonFavoriteAdd.setOnClickListener(new View.OnClickListener() {
                // The store is asked again at tap time, so the result follows the stored state
                // even if it changed after the row was bound. For example, a video already saved
                // from another screen is removed here, not added twice.
                @Override
                public void onClick(View v) {
                    //add the video if it isn't a favorite yet, otherwise remove it
                    if (!crudFavorite.videoExistFavorite(video)){
                        crudFavorite.setFavorite(video);
                        buttonFavoriteAdd.setImageResource(R.drawable.ic_favorite_filled);

                        Toast.makeText(itemView.getContext()
                                ,itemView.getContext().getResources().getText(R.string.addedFavorites)
                                        + " " + video.getTitleHtmlEncode()
                                ,Toast.LENGTH_SHORT).show();
                    }else{
                        crudFavorite.removeFavorite(video);
                        buttonFavoriteAdd.setImageResource(R.drawable.ic_favorite_border);

                        Toast.makeText(itemView.getContext()
                                ,itemView.getContext().getResources().getText(R.string.removedFavorites)
                                        + video.getTitleHtmlEncode()
                                ,Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //set imageButton icon depending if videosExistFavorite
            if (crudFavorite.videoExistFavorite(video)){
                // Set on each bind so the row starts with the icon matching the store, whatever a
                // previous video in this holder showed.
                buttonFavoriteAdd.setImageResource(R.drawable.ic_favorite_filled);
            }else{
                buttonFavoriteAdd.setImageResource(R.drawable.ic_favorite_border);
            }

            //set alertDialog to add video to favorite
            final String aceptar = (String) itemView.getContext().getResources().getText(R.string.accept);
            // The cast holds only when the resource has no styling, since getText then returns a
            // plain String.
            final String cancel = (String) itemView.getContext().getResources().getText(R.string.cancel);

            String wantFavorites = (String)itemView.getContext().getResources().getText(R.string.wantFavorites);
            // The index the dialog passes as which selects from this array: 0 for accept, 1 for
            // cancel.
            final CharSequence[] options = {aceptar, cancel};
            alertDialogAddFavorite = new AlertDialog.Builder(itemView.getContext());
            alertDialogAddFavorite.setTitle(wantFavorites);
            alertDialogAddFavorite.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Labels are compared by text, so only the accept entry writes to the store;
                    // cancel just closes the dialog.
                    if (options[which].equals(aceptar)){
                        crudFavorite.setFavorite(video);
                        Toast.makeText(itemView.getContext()
                                ,itemView.getContext().getResources().getText(R.string.addedFavorites)
                                        + " " + video.getTitleHtmlEncode()
                                ,Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });

            //set alertDialog to remove video to favorite
            String wantRemoveFavorites = (String)itemView.getContext().getResources().getText(R.string.wantRemoveFavorites);
            alertDialogRemoveFavorite = new AlertDialog.Builder(itemView.getContext());
            alertDialogRemoveFavorite.setTitle(wantRemoveFavorites);
            alertDialogRemoveFavorite.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same rule as the add dialog: accept removes the video from favorites, and
                    // any other choice only closes.
                    if (options[which].equals(aceptar)){
                        crudFavorite.removeFavorite(video);
                        Toast.makeText(itemView.getContext()
                                ,itemView.getContext().getResources().getText(R.string.removedFavorites)
                                        + video.getTitleHtmlEncode()
                                ,Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
