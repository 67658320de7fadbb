package com.meldavia.gbapk.latestversion.gbdownload.AppContent.dowanloadediteams.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.File;
import java.util.ArrayList;

public class Video_MycreationAdapter extends RecyclerView.Adapter<Video_MycreationAdapter.ViewHolder> {
    /**
     * The caller's list itself; getItemCount and every bind read it directly, so rows follow the
     * owner's changes once the adapter is notified.
     */
    ArrayList<String> IMAGEALLARY;
    ArrayList<String> imagegallary = new ArrayList<>();
    SparseBooleanArray mSparseBooleanArray;
    Context context;
    OnrvgalleyItemClick objOnrvItemClick;
    public Video_MycreationAdapter(Context context, OnrvgalleyItemClick onrvgalleyItemClick, ArrayList<String> arrayList) {
        this.context = context;
        this.objOnrvItemClick = onrvgalleyItemClick;
        this.IMAGEALLARY = arrayList;
        // Sized from imagegallary, which is still empty here, so the initial capacity is zero.
        this.mSparseBooleanArray = new SparseBooleanArray(this.imagegallary.size());
    }
    @Override
    public int getItemCount() {
        return this.IMAGEALLARY.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder shows until Glide has decoded a frame from the file at this path.
        Glide.with(this.context).load(this.IMAGEALLARY.get(position)).apply(new RequestOptions().placeholder(R.mipmap.ad_ic_launcher)).into(holder.iv_creationimage);
        holder.iv_creationimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the path at the position captured when this row was bound; each bind
                // installs fresh listeners.
                File file = new File(Video_MycreationAdapter.this.IMAGEALLARY.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "video/*");
                Video_MycreationAdapter.this.context.startActivity(intent);
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Video_MycreationAdapter.this.objOnrvItemClick.OnGalleyShareItemClick(position);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Video_MycreationAdapter.this.objOnrvItemClick.OnGalleyDeleteItemClick(position);
            }
        });
        // Shows only the last path segment: ".../HDVideoDownloads/clip.mp4" gives "Name  :
        // clip.mp4".
        holder.txtName.setText("Name  :  " + new File(this.IMAGEALLARY.get(position)).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.compress_video_mycreation_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_creationimage;
        ImageView imgShare, imgDelete;
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.iv_creationimage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            this.imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            this.imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            this.txtName = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Row actions reported back to the host with the row position; onBindViewHolder wires only
     * share and delete.
     */
    public interface OnrvgalleyItemClick {
        void OnGalleyImageItemClick(int i);
        void OnGalleyDeleteItemClick(int i);
        void OnGalleySetAsItemClick(int i);
        void OnGalleyShareItemClick(int i);
    }
}
