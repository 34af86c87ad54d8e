/*
 * RecyclerView adapter listing apps from the static parallel lists in AppDetail. Each row shows
 * the name and icon at its position, and a tap opens the store details page for the package id at
 * the same index.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class AdapterData extends RecyclerView.Adapter<AdapterData.ViewHolder> {
    private Context context;

    public AdapterData() {
    }

    /**
     * Only this constructor sets context, which binding through Glide and row taps both need.
     */
    public AdapterData(Context context) {
        this.context = context;
    }

    @Override
    public AdapterData.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.aditem_sax, parent, false);
        AdapterData.ViewHolder holder = new AdapterData.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.appName.setText(AppDetail.Appname.get(position).toString());
        // Selecting the label is what lets a marquee-ellipsized TextView scroll.
        holder.appName.setSelected(true);
        Glide.with(context).load(AppDetail.Appicon.get(position)).into(holder.appIcone);


        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time value captured by this listener.
                String appPkname = AppDetail.Applink.get(position);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPkname)));

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from Applink, so Appname and Appicon must hold at least as many
        // entries, or binding throws IndexOutOfBoundsException.
        return AppDetail.Applink.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView appName;
        private ImageView appIcone;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.appName1);
            appIcone = itemView.findViewById(R.id.appIcon1);
            relativeLayout = itemView.findViewById(R.id.rel);
        }
    }


}
