/*
 * Renders answer options as RecyclerView rows and tracks which one the user picked. Each option
 * shows plain text, an image, or video or audio loaded into a WebView. onBindViewHolder resets the
 * media views and fills them by the option's media type. It then wires the full-screen and
 * selection clicks and paints the row background from the selected index. A selection tap informs
 * the listener, stores the row index and rebinds every row, so at most one row shows the
 * highlight. The listener must be set through setOnOptionSelectedListener for taps to do anything.
 */
package mkcl.os.ema.bsdmclicker.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Locale;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;
import mkcl.os.ema.bsdmclicker.rest.models.response.OptionModel;
import mkcl.os.ema.bsdmclicker.ui.activities.FullScreenActivity;
import mkcl.os.ema.bsdmclicker.ui.widgets.Common;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionItemHolder> {

    private ArrayList<OptionModel> options;
    private Context context;
    private OnOptionSelectedListener onOptionSelectedListener;

    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until the
     * user taps one.
     */
    private int selected = -1;

    public OptionAdapter(ArrayList<OptionModel> options) {
        this.options = options;
    }

    @Override
    public OptionAdapter.OptionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_option, parent, false);
        return new OptionAdapter.OptionItemHolder(view);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onBindViewHolder(OptionItemHolder holder, final int position) {
        final OptionModel option = options.get(position);

        // Labels count from one: position 0 shows "Option 1" and position 2 shows "Option 3".
        holder.tvOptionIndex.setText(String.format(Locale.getDefault(), "Option %d", position + 1));


        Log.d("OptionList", "Type==>" + option.getOptionMediaType());
        // A recycled row may still show its last option's full-screen button or image.
        holder.ivFullScreen.setVisibility(View.GONE);
        holder.webViewImage.setVisibility(View.GONE);
        // The media type is upper-cased before comparing, so "text" or "Text" also takes this
        // branch, and "image" matches the IMAGE case below.
        if (option.getOptionMediaType().toUpperCase().equals("TEXT")) {
            Log.d("OptionList", "Type==>" + option.getOptionText());
            holder.tvOptionText.setVisibility(View.VISIBLE);
            holder.tvOptionText.setText(option.getOptionText());
            holder.webViewOption.setVisibility(View.GONE);

        } else {
            Log.d("OptionAdapter", "onBindViewHolder: TYPE==>" + option.getOptionMediaType());
            holder.tvOptionText.setVisibility(View.GONE);
            // The WebView is shown by default for every non-text type; a type other than IMAGE,
            // VIDEO or AUDIO matches no case and leaves it visible with nothing loaded by this
            // bind.
            holder.webViewOption.setVisibility(View.VISIBLE);

            switch (option.getOptionMediaType().toUpperCase()) {

                case "IMAGE":
                    // Images go into the ImageView rather than the WebView, so the WebView made
                    // visible above is hidden again.
                    holder.webViewOption.setVisibility(View.GONE);
                    holder.webViewImage.setVisibility(View.VISIBLE);
                    // The URL is the CDN base joined to the option's media path, and Glide caches
                    // both the original and resized versions on disk so that repeat binds and the
                    // popup avoid refetching.
                    Glide.with(context).load(ProjectURLConfig.CDN_URL + option.getOptionMediaPath())
                            .thumbnail(.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.webViewImage);
                    holder.webViewImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the image opens an untitled dialog that loads the
                                    // same URL into a larger view; the dialog's close icon
                                    // dismisses it.
                                    final Dialog dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_image_popup);
                                    ImageView imageView = dialog.findViewById(R.id.myZoomageView);
                                    Glide.with(context).load(ProjectURLConfig.CDN_URL + option.getOptionMediaPath())
                                            .thumbnail(.5f)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(imageView);
                                    dialog.findViewById(R.id.ivClosePopup).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.show();
                                }
                            }
                    );

                    break;

                case "VIDEO":

                    // Only video rows show the full-screen button; the reset at the top of the
                    // bind keeps it hidden for every other type.
                    holder.ivFullScreen.setVisibility(View.VISIBLE);
                    Common.setVideoToWebView(holder.webViewOption, Common.TYPE_VIDEO, option.getOptionMediaPath());
                    break;

                case "AUDIO":
                    Common.setVideoToWebView(holder.webViewOption, Common.TYPE_AUDIO, option.getOptionMediaPath());
                    break;

            }
        }


        // The handler is attached on every bind, but the button is visible only for video rows; it
        // passes the raw media type and path to FullScreenActivity as the TYPE and DATA extras.
        holder.ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FullScreenActivity.class);
                intent.putExtra("TYPE", option.getOptionMediaType());
                intent.putExtra("DATA", option.getOptionMediaPath());
                context.startActivity(intent);

            }
        });

        // Any non-empty option text is shown again here, so image, video and audio options also
        // show their text as a caption; for media options with empty text, the view stays hidden
        // from the branch above.
        if (!option.getOptionText().isEmpty()) {
            holder.tvOptionText.setVisibility(View.VISIBLE);
            holder.tvOptionText.setText(option.getOptionText());
        }

        // The select icon and the whole option layout do the same thing, and notifyDataSetChanged
        // rebinds every row so the old highlight is cleared and the new one is painted by the
        // check at the end of this method.
        holder.itemView.findViewById(R.id.ivImageSelectOption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionSelectedListener != null) {
                    onOptionSelectedListener.onOptionSelected(option);
                    selected = position;
                    notifyDataSetChanged();
                }
            }
        });

        holder.itemView.findViewById(R.id.llOptionLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOptionSelectedListener != null) {
                    onOptionSelectedListener.onOptionSelected(option);
                    selected = position;
                    notifyDataSetChanged();
                }
            }
        });

        // Both branches set a color, which matters because rows are recycled: a reused row that
        // once showed the highlight would otherwise keep it.
        if (selected == position) {
            holder.itemView.findViewById(R.id.llOptionLayout).setBackgroundColor(Color.parseColor("#2D73B4"));
        } else {
            holder.itemView.findViewById(R.id.llOptionLayout).setBackgroundColor(Color.parseColor("#253544"));
        }

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class OptionItemHolder extends RecyclerView.ViewHolder {

        View parent;
        TextView tvOptionText, tvOptionIndex;
        WebView webViewOption;
        ImageView webViewImage, ivFullScreen;

        public OptionItemHolder(View itemView) {
            super(itemView);
            this.parent = itemView;
            tvOptionText = itemView.findViewById(R.id.tvOptionText);
            webViewOption = itemView.findViewById(R.id.webViewOption);
            tvOptionIndex = itemView.findViewById(R.id.tvOptionIndex);
            ivFullScreen = itemView.findViewById(R.id.ivFullScreen);
            webViewImage = itemView.findViewById(R.id.webViewImage);
        }

    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(OptionModel option);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener onOptionSelectedListener) {
        this.onOptionSelectedListener = onOptionSelectedListener;
    }
}
