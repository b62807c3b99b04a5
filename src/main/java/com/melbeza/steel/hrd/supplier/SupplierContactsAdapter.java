/*
 * RecyclerView adapter listing phone contacts matched against suppliers. Each row shows an avatar,
 * a highlighted name, the number, an optional company and an optional letter header. A status
 * button reflects whether the contact is already added, invited, addable or unregistered.
 * updateData supplies the list, the search keyword and the section titles from a PinyinIndexer
 * result. Row button taps go to ContactAddClickListener, which can call back into
 * handleAddOrInvite or showAlreadyInSupplierDialog. Those two methods send the add request through
 * SupplierHelper or open the customer-service dialog.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.supplier.area.SupplierHelper;
import com.melbeza.steel.hrd.supplier.model.ContactSupplierInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.PinyinIndexer;
import com.melbeza.steel.libutils.utils.StringUtils;

import java.util.List;

public class SupplierContactsAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so BusinessConsultListener can start the chat from this activity.
     */
    Activity activity;
    private List<ContactSupplierInfo> contacts;
    /**
     * Text highlighted inside each row's name; it stays null until updateData is called.
     */
    private String keyword;
    /**
     * Maps an adapter position to the header text shown above that row. onBindViewHolder reads it
     * without a null check, so updateData must run before any row binds.
     */
    private SparseArray<String> sectionTitles;
    /**
     * Created once per adapter; this class does not read it.
     */
    LoadingDialogHelper contactHelper;

    public SupplierContactsAdapter(Activity activity, List<ContactSupplierInfo> data) {
        this.activity = activity;
        this.contacts = data;
        contactHelper = new LoadingDialogHelper();
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView catalogView;
        private SimpleDraweeView avatarView;
        private TextView nameView;
        private TextView phoneView;
        private TextView companyView;
        TextView statusButton;

        public ContactViewHolder(View itemView) {
            super(itemView);
            catalogView = (TextView) itemView.findViewById(R.id.catalog);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.contact_name);
            phoneView = (TextView) itemView.findViewById(R.id.phone_num);
            companyView = (TextView) itemView.findViewById(R.id.company_name);
            statusButton = (TextView) itemView.findViewById(R.id.status_btn);
        }

    }


    /**
     * Assumes contacts is non-null, as given to the constructor or to updateData.
     */
    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = ((ContactViewHolder) holder);
        ContactSupplierInfo contactSupplierInfo = contacts.get(position);
        viewHolder.avatarView.setImageURI(contactSupplierInfo.avatarUrl);
        // A header shows only where the position is a key in the map. For example, with titles
        // {0:"A", 5:"B"}, row 5 shows "B" and rows 1 to 4 hide their header.
        if (sectionTitles.indexOfKey(position) < 0) {
            viewHolder.catalogView.setVisibility(View.GONE);
        } else {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(sectionTitles.get(position));
        }

        // Contacts saved without a name fall back to showing their mobile number as the name.
        String name = !TextUtils.isEmpty(contactSupplierInfo.phoneName) ? contactSupplierInfo.phoneName : contactSupplierInfo.mobile;
        viewHolder.nameView.setText(StringUtils.highlightKeywordWithColor(name, keyword, activity.getResources().getColor(R.color.common_blue)));
        viewHolder.phoneView.setText(contactSupplierInfo.mobile);

        String company = contactSupplierInfo.companyName;
        if (TextUtils.isEmpty(company)) {
            viewHolder.companyView.setVisibility(View.GONE);
        } else {
            viewHolder.companyView.setText(company);
            viewHolder.companyView.setVisibility(View.VISIBLE);
        }

        // Already added or invited rows get a disabled gray button, notAdd a blue enabled one, and
        // notRegister an orange enabled one. Any other status, including null, hides the button.
        ContactSupplierInfo.SupplierStatus status = contactSupplierInfo.supplierStatus;
        if (status == ContactSupplierInfo.SupplierStatus.alreadyAdd) {
            viewHolder.statusButton.setEnabled(false);
            // setButtonState makes the button visible again, which a recycled holder needs if an
            // earlier bind hid it.
            setButtonState(viewHolder.statusButton, R.drawable.bg_supplier_contacts_btn_gray, activity.getString(R.string.supplier_already_add), R.color.supplier_text_gray);
        } else if (status == ContactSupplierInfo.SupplierStatus.alreadyInvite) {
            viewHolder.statusButton.setEnabled(false);
            setButtonState(viewHolder.statusButton, R.drawable.bg_supplier_contacts_btn_gray, activity.getString(R.string.supplier_already_invite), R.color.supplier_text_gray);
        } else if (status == ContactSupplierInfo.SupplierStatus.notAdd) {
            viewHolder.statusButton.setEnabled(true);
            setButtonState(viewHolder.statusButton, R.drawable.bg_supplier_contacts_btn_blue, activity.getString(R.string.supplier_add), R.color.textColorButton);
        } else if (status == ContactSupplierInfo.SupplierStatus.notRegister) {
            viewHolder.statusButton.setEnabled(true);
            setButtonState(viewHolder.statusButton, R.drawable.bg_supplier_contacts_btn_orange, activity.getString(R.string.supplier_delete), R.color.supplier_text_orange);
        } else {
            viewHolder.statusButton.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, even when the button is hidden, and it captures
        // the status as it was at bind time.
        viewHolder.statusButton.setOnClickListener(new ContactAddClickListener(this, status, contactSupplierInfo, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_supplier_phone_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Replaces the list, keyword and header map together, then redraws every row with
     * notifyDataSetChanged.
     */
    public void updateData(List<ContactSupplierInfo> data, String keyword, PinyinIndexer.IndexResult<ContactSupplierInfo> result) {
        this.contacts = data;
        this.keyword = keyword;
        sectionTitles = result.getTitles();
        notifyDataSetChanged();
    }

    /**
     * Records the add event for notAdd and the invite event for any other status. It broadcasts
     * the supplier-change intent before the request is sent, then calls
     * SupplierHelper.addSupplierDetailed with the member id, mobile and phone name, and a
     * SupplierAddCallback that holds this row's holder and status.
     */
    void handleAddOrInvite(final ContactSupplierInfo contactSupplierInfo, final ContactViewHolder holder, final ContactSupplierInfo.SupplierStatus status) {
        if (status == ContactSupplierInfo.SupplierStatus.notAdd) {
            UmengTracker.trackEvent("我的供应商-通讯录联系人-添加-点击");
        } else {
            UmengTracker.trackEvent("我的供应商-通讯录联系人-邀请-点击");
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("melbeza.intent.action.supplier_change_receiver"));
        SupplierHelper.addSupplierDetailed(activity, contactSupplierInfo.memberId, new SupplierAddCallback(this,
                holder, status, contactSupplierInfo), contactSupplierInfo.mobile, contactSupplierInfo.phoneName, 1);
    }

    /**
     * Tells the user the contact's company is already a supplier. Cancel only closes the dialog,
     * while confirm opens the service chat through BusinessConsultListener.
     */
    final void showAlreadyInSupplierDialog() {
        new CommonDialog.DialogBuilder(activity)
                .setTitle("该好友所属公司已在你的供应商，同一供应商不可重复添加")
                .setCancelText("知道了")
                .setConfirmText("在线客服")
                .setCallback(new BusinessConsultListener(this))
                .create(CommonDialog.class).show();
    }

    /**
     * Resolves the drawable and color resource ids through the activity's resources, and always
     * forces the button visible.
     */
    final void setButtonState(TextView button, int background, String text, int textColor) {
        button.setVisibility(View.VISIBLE);
        button.setBackground(activity.getResources().getDrawable(background));
        button.setText(text);
        button.setTextColor(activity.getResources().getColor(textColor));
    }
}
