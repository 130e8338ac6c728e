/*
 * Lists the videos saved in the favorites store, each row with title, thumbnail and an optional
 * delete button. The constructor reads the store once and keeps a Video for each JSON entry in
 * listVideos, and rows are drawn from that list, not from the store. When deleteMode has been
 * switched on before binding, a delete tap removes the video from the store and from the list and
 * notifies the RecyclerView. Row taps go to a listener set through setOnClickListener.
 */
package com.weltera.parraoke;

import android.util.Log;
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This is a adapter for a list of favorite videos in a RecyclerView
 * This adapter works with ViewHolderVideosFavorites class and viewHolders in item_list_favorites.xml layout
 */
public class AdapterVideosFavorites extends RecyclerView.Adapter<AdapterVideosFavorites.ViewHolderVideosFavorites> implements View.OnClickListener {

    /**
     * Snapshot of the store taken in the constructor; kept in step with it only through the delete
     * button.
     */
    private ArrayList<Video> listVideos;
    private CrudFavorite crudFavorite;
    private View.OnClickListener listener;

    /**
     * One-way switch read in onBindViewHolder; no method turns it off.
     */
    private boolean deleteMode = false;

    public AdapterVideosFavorites(CrudFavorite crudFavorite) {
        this.crudFavorite = crudFavorite;

        listVideos = new ArrayList<Video>();
        JSONArray videosFavorites = this.crudFavorite.getVideosFavorites();

        for (int i=0; i<videosFavorites.length();i++){
            try {
                // An entry that is not a JSON object throws and is logged, so it is left out and
                // the list can be shorter than the store.
                listVideos.add(new Video(videosFavorites.getJSONObject(i)));
            }catch (JSONException e){
                Log.e("LOG_APP","error to getJSONObject in AdapterVideosFavorites constructor: " + e.getMessage() );
            }
        }

    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Only rows bound after this call show the button, so call it before the adapter is attached
     * or bind the rows again.
     */
    public void deleteMode(){
        this.deleteMode = true;
    }

    @Override
    public void onClick(View v) {
        if (listener!=null){
            listener.onClick(v);
        }
    }

    @NonNull
    @Override
    public ViewHolderVideosFavorites onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_favorites,parent,false);
        // Row clicks go to this adapter and on to the listener, if one is set.
        view.setOnClickListener(this);
        return new ViewHolderVideosFavorites(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderVideosFavorites holder, int position) {
        holder.asignarVideos(listVideos.get(position),crudFavorite,deleteMode);
    }

    @Override
    public int getItemCount() {
        if (listVideos==null){
            return 0;
        }else{
            return listVideos.size();
        }
    }

    public class ViewHolderVideosFavorites extends RecyclerView.ViewHolder {
        TextView title;
        ImageButton deleteButton;
        ImageView thumbnail;

        public ViewHolderVideosFavorites(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            thumbnail = itemView.findViewById(R.id.thumbnail_favorites);

            deleteButton = itemView.findViewById(R.id.deleteButton);
        }

        public void asignarVideos(final Video video, final CrudFavorite crudFavorite, boolean deleteMode){
            title.setText(video.getTitleHtmlEncode());
            //loads the thumbnail image with Picasso
            Picasso.get()
                    .load(video.getThumbnail())
                    .into(thumbnail);

            //setup deleteButton visibility and action
            if(deleteMode){
                deleteButton.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so it always acts on the video now shown
                // in this row.
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //remove video object from json
                        if (crudFavorite.videoExistFavorite(video)){
                            // Runs only after the store lookup, which matches by title, so a tap
                            // on a video already gone from the store changes nothing.
                            crudFavorite.removeFavorite(video);
                            //delete video object from List used in this RecyclerViewAdapter
                            listVideos.remove(getAdapterPosition());
                            //notify to RecycleViewAdapter
                            notifyItemRemoved(getAdapterPosition());
                            Toast.makeText(itemView.getContext()
                                    ,itemView.getResources().getText(R.string.removedFavorites)
                                            + video.getTitleHtmlEncode()
                                    ,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else{
                // Outside delete mode the button is removed from the layout, and any listener from
                // an earlier bind cannot be reached.
                deleteButton.setVisibility(View.GONE);
            }
        }
    }
}
