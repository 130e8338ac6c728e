/*
 * Shows the saved karaoke recordings as a scrolling list, with a thumbnail and name on each row
 * and an optional delete button. The constructor reads every record from the CrudRecord store once
 * and turns each into a Video kept in listRecords; later changes to the store are not read again.
 * Row taps go through the adapter's own onClick to whatever listener was set. A delete tap removes
 * the record from the store, from listRecords and from disk, then tells the RecyclerView which row
 * went away. deleteMode must be switched on before rows are bound for the button to show.
 */
package com.weltera.parraoke;

import android.content.Context;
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
import org.json.JSONObject;

public class AdapterRecordings extends RecyclerView.Adapter<AdapterRecordings.ViewHolderRecordings> implements View.OnClickListener{
    /**
     * In-memory list the rows are drawn from; positions here match adapter positions, so every
     * removal must be followed by notifyItemRemoved with the same index.
     */
    private ArrayList<Video> listRecords;
    private CrudRecord crudRecord;
    private View.OnClickListener listener;

    /**
     * Read only when a row is bound; once set it stays on for the life of the adapter.
     */
    private boolean deleteMode = false;

    public AdapterRecordings(CrudRecord crudRecord) {
        this.crudRecord = crudRecord;

        listRecords = new ArrayList<Video>();
        JSONArray records = this.crudRecord.getRecords();

        for (int i=0; i<records.length();i++){
            try {
                JSONObject jsonObject = records.getJSONObject(i);
                Video video = new Video(jsonObject);
                // The recording's file name comes from the "fileRecord" field of the same JSON
                // object. An entry without it throws and is skipped by the catch below, so the
                // list can hold fewer rows than the store has records.
                video.setIdNameRecord(jsonObject.getString("fileRecord"));
                listRecords.add(video);
            }catch (JSONException e){
                Log.e("LOG_APP","error to getJSONObject in AdapterRecordings constructor: " + e.getMessage() );
            }
        }

    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their button hidden
     * until they are bound again.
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
    public ViewHolderRecordings onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_favorites,parent,false);
        // The adapter itself listens to every row and forwards to the listener set later, so the
        // listener can be changed without rebinding rows.
        view.setOnClickListener(this);
        return new ViewHolderRecordings(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRecordings holder, int position) {
        holder.assignRecord(listRecords.get(position), crudRecord, deleteMode);
    }

    @Override
    public int getItemCount() {
        if (listRecords==null){
            return 0;
        }else{
            return listRecords.size();
        }
    }

    public class ViewHolderRecordings extends RecyclerView.ViewHolder {
        TextView title;
        ImageButton deleteButton;
        ImageView thumbnail;

        /**
         * Kept so the delete action can reach the app folder after binding, when only the holder
         * is at hand.
         */
        Context context;

        public ViewHolderRecordings (@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            thumbnail = itemView.findViewById(R.id.thumbnail_favorites);
            deleteButton = itemView.findViewById(R.id.deleteButton);

            this.context = itemView.getContext();

        }

        public void assignRecord(final Video video, final CrudRecord crudRecord, boolean deleteMode){
            // The row shows the recording's encoded name, while the delete toast shows the video
            // title.
            title.setText(video.getIdNameRecordHtmlEncode());

            //loads the thumbnail image with Picasso
            Picasso.get()
                    .load(video.getThumbnail())
                    .into(thumbnail);

            //setup deleteButton visibility and action
            if(deleteMode){
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time rather than captured at bind, because earlier deletions
                        // shift the rows below. For example, with rows 0, 1 and 2, deleting row 0
                        // makes the old row 2 report position 1.
                        int position = getAdapterPosition();
                        //a second tap before the removal ends finds no position
                        if (position == RecyclerView.NO_POSITION){
                            return;
                        }
                        //delete record object in json
                        crudRecord.removeRecord(video);
                        //delete record object from List used in this RecyclerViewAdapter
                        listRecords.remove(position);
                        //delete the file of the recorded video
                        RecordKaraoke.deleteFile(context, video.getIdNameRecord());
                        //notify to RecyclerViewAdapter
                        notifyItemRemoved(position);

                        Toast.makeText(itemView.getContext()
                                ,itemView.getContext().getResources().getText(R.string.deleteRecording)
                                    + video.getTitleHtmlEncode()
                                ,Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                // GONE also removes the button from the layout, so it takes no space; a listener
                // set by an earlier bind cannot be tapped while hidden.
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

}
