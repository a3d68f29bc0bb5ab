/*
 * Shows a list of Message objects in a RecyclerView, one row each, with unread messages drawn
 * darker than read ones. The adapter keeps the caller's list object, so the caller changes the
 * list and then calls notifyDataSetChanged. Row clicks all pass through the adapter, which is set
 * as the listener on every row view. onBindViewHolder stores the row's Message as the view's tag,
 * and onClick reads it back for the registered listener.
 */
package com.dornetec.android.chs.activity.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornetec.android.chs.R;
import com.dornetec.android.chs.model.Message;
import com.dornetec.android.chs.service.InnjiaConstants;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.MessageViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private List<Message> mMessages;

    public MyMessageAdapter(Context context, List<Message> messages) {
        mContext = context;
        mMessages = messages;
    }

    public List<Message> getMessageList()
    {
        return mMessages;
    }
    //define interface，定义回调接口
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Message message);

    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取消息对象
            mOnItemClickListener.onItemClick(v, (Message) v.getTag());
        }
    }

    //定义方法并给外面要调用的类提供设置接口方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_item_layout, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        // One adapter instance handles clicks for every row; the message comes from the tag, not
        // from a position.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Message message = mMessages.get(position);
        holder.tvMessageTitle.setText(message.getMessageTitle());
        holder.tvMessageContent.setText(message.getMessageDetail());
        // Any flag other than UNREAD gets the light gray style. Both branches set every color,
        // because a recycled row may still carry the other style.
        if (message.getIsRead() == InnjiaConstants.MESSAGE_READ_FLAG.UNREAD) {
            holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(R.color.color212121));
            holder.tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.color808080));
            holder.viewline.setBackgroundResource(R.color.colorC0C0C0);
        } else {
            holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(R.color.lightGray));
            holder.tvMessageContent.setTextColor(mContext.getResources().getColor(R.color.lightGray));
            holder.viewline.setBackgroundResource(R.color.lightGray);
        }
        //注意这个地方的用法，是为了在外面获取点击项的消息对象，所以需要把该消息对象设置到tag
        holder.itemView.setTag(message);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count follows the caller's changes once it
        // notifies.
        return mMessages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_message_title)
        TextView tvMessageTitle;
        @Bind(R.id.tv_message_content)
        TextView tvMessageContent;
        @Bind(R.id.line)
        View viewline;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
