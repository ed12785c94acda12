/*
 * Binds a list of IPAddressModel entries to RecyclerView rows, each showing the address from
 * getIPAddress, and reports taps back by row position. The host passes the list to the constructor
 * and registers a listener with setOnItemClickListener. It then looks up the tapped entry by the
 * reported position in that same list.
 */
package mkcl.os.ema.bsdmclicker.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.rest.models.response.IPAddressModel;

public class IPAddressAdapter extends RecyclerView.Adapter<IPAddressAdapter.IPAddressHolder> {

    /**
     * The adapter reads this list on every bind and count, so changes to it appear only after the
     * RecyclerView is notified.
     */
    public ArrayList<IPAddressModel> arrayList;
    private Context context;
    public OnItemClickListener onItemClickListener;

    public IPAddressAdapter(ArrayList<IPAddressModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public IPAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_ip_address, parent, false);
        return new IPAddressHolder(v);
    }

    @Override
    public void onBindViewHolder(IPAddressHolder holder, int position) {
        IPAddressModel ipAddressModel = arrayList.get(position);
        holder.txtIPAddress.setText(ipAddressModel.getIPAddress());

        // The listener is set on the whole row and called without a null check, so
        // setOnItemClickListener must run before any row can be tapped; the reported position is
        // the one captured at this bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClicked(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class IPAddressHolder extends RecyclerView.ViewHolder {
        public TextView txtIPAddress;
        RelativeLayout rlDivider;
        View rootView;

        public IPAddressHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            txtIPAddress = itemView.findViewById(R.id.txtIPAdresses);
            rlDivider = itemView.findViewById(R.id.rlDivider);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
