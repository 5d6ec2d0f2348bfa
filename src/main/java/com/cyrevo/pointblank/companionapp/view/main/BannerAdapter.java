package com.cyrevo.pointblank.companionapp.view.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.data.BannerData;

import java.util.List;

/**
 * Banner adapter
 */
public final class BannerAdapter extends RecyclerView.Adapter
{
    /**
     * Constructor
     */
    public BannerAdapter(List<BannerData> banners, Lifecycle lifecycle, com.gjiazhe.panoramaimageview.GyroscopeObserver gyroscopeObserver)
    {
        this.banners = banners;
        this.lifecycle = lifecycle;
        this.gyroscopeObserver = gyroscopeObserver;
    }

    /**
     * Get total item count
     *
     * @return The total of items in this adapter.
     */
    @Override
    public final int getItemCount()
    {
        // A null or empty list gives 0 items, so a null list shows nothing instead of throwing.
        return banners != null && banners.size() > 0 ? banners.size() : 0;
    }

    /**
     * Create a new {@link RecyclerView.ViewHolder} (or Holder) of the given type and identifier.
     *
     * @param viewGroup The {@link ViewGroup} into which the new View will be added after it is bound to
     *                  an adapter position.
     * @param viewType  The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_banner,
                viewGroup, false);

        // Every holder receives the same gyroscope observer, so all the banners tilt together.
        return new BannerViewHolder(itemView, gyroscopeObserver);
    }

    /**
     * Called by RecyclerView to display the data at the specified position
     * Should update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     *                   item at the given position in the data set.
     * @param position   The position of the item within the adapter's data set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        // The holder's player is handed to the fragment lifecycle on every bind, recycled holders
        // included.
        lifecycle.addObserver(holder.youTubePlayerView);
        BannerData data = banners.get(position);
        // The holder keeps this data for its click handler, which reads the link from it.
        holder.bannerData = data;

        // Show title at the banner if it exists
        if (data.getTitle() != null)
            holder.textViewTitle.setText(data.getTitle());
        else
            holder.textViewTitle.setText("");

        // Only the types "image" and "youtube" change the holder. Any other type updates nothing
        // but the title.
        if(data.getType().equals("image"))
        {
            // An empty file path skips the image load, but the image view is still shown below.
            if(!data.getFilesFilePath().isEmpty())
            {
                // The panorama image is scaled to 130% on both axes.
                holder.panoramaImageView.setScaleX(1.3F);
                holder.panoramaImageView.setScaleY(1.3F);

                RequestManager requestManager = Glide.with(holder.itemView.getContext());
                RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .error(R.drawable.default_thumbnail);
                requestOptions = requestOptions.downsample(DownsampleStrategy.CENTER_OUTSIDE);
                requestManager.applyDefaultRequestOptions(requestOptions.transform(new CenterCrop())).load(data.getFilesFilePath())
                        .into(holder.panoramaImageView);
            }

            holder.panoramaImageView.setVisibility(View.VISIBLE);
            holder.youTubePlayerView.setVisibility(View.GONE);
        }
        else if(data.getType().equals("youtube"))
        {
            holder.panoramaImageView.setVisibility(View.GONE);
            holder.youTubePlayerView.setVisibility(View.VISIBLE);
            // The player receives the link of the current banner once it is ready, or at once when
            // a recycled holder's player already is.
            holder.youTubePlayerView.getYouTubePlayerWhenReady(player -> new BannerViewHolder.VideoCueListener(holder, data).onReady(player));
        }
    }

    /**
     * Banner data to be shown to user
     */
    private List<BannerData> banners;
    /**
     * This is the fragment's observer, handed unchanged to every holder this adapter creates.
     */
    private com.gjiazhe.panoramaimageview.GyroscopeObserver gyroscopeObserver;
    private Lifecycle lifecycle;
}
