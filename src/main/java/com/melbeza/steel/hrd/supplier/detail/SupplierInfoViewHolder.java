/*
 * Fills the supplier's company information section once: registration rows for authenticated
 * suppliers, certificate images, main products, a collapsible description, a contact line with a
 * call button, and the address with its distance to the user. The constructor finds the views and
 * attaches the description, distance and call listeners. Those listeners read this holder's
 * package-private fields, so bind must set the fields before the views are tapped. The user's
 * location may arrive in the constructor or later through setCurrentLocation. Either way,
 * updateDistance recomputes the distance text from the stored coordinates.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.hrd.supplier.widget.CompanyRegisterItemView;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.AlmostGridView;

import java.util.ArrayList;
import java.util.List;

public class SupplierInfoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared with the listener classes and the inner adapter for string lookup and inflation.
     */
    Context context;

    private TextView unAuthText;

    /**
     * Both views are driven by LineCountChecker and DescriptionToggleListener.
     */
    TextView describeText;
    TextView describeToggle;

    private TextView nameNumberText;
    private TextView locationText;
    private View locationLine;

    private TextView distanceText;

    private View phoneCallView;
    private View phoneLine;
    private LinearLayout registerContainer;
    private TextView mainProductText;
    private ImageView authIcon;
    private SupplierDetailsInfo details;
    private CertificateAdapter imageAdapter;
    private LinearLayout certificateContainer;

    private View locationContainer;
    //供应商名称
    String companyName;

    private AlmostGridView certificateGrid;
    /**
     * Set at the end of bind. Afterwards bind ignores any new details, so the section keeps
     * showing the first supplier it received.
     */
    private boolean bound = false;

    /**
     * Raw coordinate strings, set only when the business address is non-empty. updateDistance and
     * DistanceClickListener read them.
     */
    String longitude;
    String latitude;
    /**
     * Raw number from bind that PhoneCallListener reads. Unlike the contact line, it is not
     * replaced by a default.
     */
    String mobilePhone;
    // 当前位置
    private DPoint currentLocation;

    /**
     * dPoint may be null. While it is, updateDistance shows the map prompt instead of a distance.
     */
    public SupplierInfoViewHolder(Context context, View itemView, DPoint dPoint) {
        super(itemView);
        this.currentLocation = dPoint;
        this.context = context;

        registerContainer = (LinearLayout) itemView.findViewById(R.id.company_register_ll);
        authIcon = (ImageView) itemView.findViewById(R.id.is_auth);
        unAuthText = (TextView) itemView.findViewById(R.id.tv_un_auth);

        mainProductText = (TextView) itemView.findViewById(R.id.content_main_product);
        describeText = (TextView) itemView.findViewById(R.id.content_company_describe);
        describeToggle = (TextView) itemView.findViewById(R.id.company_describe_btn_show);
        describeToggle.setOnClickListener(new DescriptionToggleListener(this, context));

        nameNumberText = (TextView) itemView.findViewById(R.id.name_number_tv);
        locationText = (TextView) itemView.findViewById(R.id.supplier_location);
        locationLine = itemView.findViewById(R.id.location_line);
        distanceText = (TextView) itemView.findViewById(R.id.supplier_distance);
        distanceText.setOnClickListener(new DistanceClickListener(this, context));

        phoneCallView = itemView.findViewById(R.id.phone_call);
        phoneCallView.setOnClickListener(new PhoneCallListener(this, context));
        phoneLine = itemView.findViewById(R.id.phone_line);

        locationContainer = itemView.findViewById(R.id.supplier_location_container);

        certificateContainer = (LinearLayout) itemView.findViewById(R.id.container_certificate);
        certificateGrid = (AlmostGridView) itemView.findViewById(R.id.grid_view);
    }

    

    /**
     * Builds the image list, then feeds it both to the grid's adapter and to a fresh click
     * listener, so the two share the same list.
     */
    private void bindCertificates(SupplierDetailsInfo details) {
        List<String> images = new ArrayList<>();
        final String socialCreditCodeImgShow = details.getSocialCreditCodeImgShow();
        final String businessLicenseImgShow = details.getBusinessLicenseImgShow();
        final String organCodeCertImgShow = details.getOrganCodeCertImgShow();
        final String taxGradeCardImgShow = details.getTaxGradeCardImgShow();

        // 社会信用统一代码原图优先显示，没有时按三证合一显示
        if (!TextUtils.isEmpty(socialCreditCodeImgShow)) {
            images.add(socialCreditCodeImgShow);
        } else {
            // For example, with no social credit image and only the license and tax images, the
            // list is [license, tax].
            if (!TextUtils.isEmpty(businessLicenseImgShow)) {
                images.add(businessLicenseImgShow);
            }
            if (!TextUtils.isEmpty(organCodeCertImgShow)) {
                images.add(organCodeCertImgShow);
            }
            if (!TextUtils.isEmpty(taxGradeCardImgShow)) {
                images.add(taxGradeCardImgShow);
            }
        }

        int size = images.size();
        if (size > 0) {
            certificateContainer.setVisibility(View.VISIBLE);
            // The adapter is created once and later updated in place, so the grid keeps the same
            // adapter.
            if (imageAdapter == null) {
                imageAdapter = new CertificateAdapter(images);
                certificateGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.setItems(images);
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            certificateContainer.setVisibility(View.GONE);
        }

        certificateGrid.setOnItemClickListener(new ImageClickListener(this, images));
    }

    private void bindCompanyInfo(SupplierDetailsInfo details) {
        if (details.isCheckAuth()) {
            authIcon.setVisibility(View.VISIBLE);
            registerContainer.setVisibility(View.VISIBLE);
            unAuthText.setVisibility(View.GONE);

            // 注册信息已添加过时不再重复添加
            if (registerContainer.getChildCount() > 1) {
                return;
            }

            companyName = details.getCompanyName();
            addInfoRow(context.getString(R.string.corporation_name), companyName);
            addInfoRow(context.getString(R.string.register_address), details.getRegAddress());
            addInfoRow(context.getString(R.string.register_money), details.getRegCapital());
            addInfoRow(context.getString(R.string.register_date), details.getEstablishedTime());
            addInfoRow(context.getString(R.string.register_number), details.getLicenseNumber());
            addInfoRow(context.getString(R.string.law_deputy), details.getLegalPerson());
            addInfoRow(context.getString(R.string.register_authority), details.getRegAuthority());
            addInfoRow(context.getString(R.string.enterprise_type), details.getEntType());
            addInfoRow(context.getString(R.string.business_term), details.getBusinessOperatePeriod());
            addInfoRow(context.getString(R.string.annual_year), details.getBusinessAnnualYear());
            addInfoRow(context.getString(R.string.business_scope), details.getBusinessScope());
        } else {
            authIcon.setVisibility(View.GONE);
            registerContainer.setVisibility(View.GONE);
            unAuthText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the point and recomputes the distance text from the coordinates already bound.
     */
    public void setCurrentLocation(DPoint currentLocation) {
        // Before bind, latitude and longitude are still null, so updateDistance shows no distance.
        // bind later calls updateDistance again using this stored point.
        this.currentLocation = currentLocation;
        updateDistance();
    }

    public void bind(SupplierDetailsInfo details) {
        // already bound
        if (bound) {
            return;
        }
        bindCompanyInfo(details);

        bindCertificates(details);

        mainProductText.setText(textOrDefault(details.getMainProd(), context.getString(R.string.no_content)));

        describeText.setText(textOrDefault(details.getCompanyProfile(), context.getString(R.string.no_content)));
        // Posted so the check runs after layout, when getLineCount reflects the real wrapped text.
        describeText.post(new LineCountChecker(this));

        String contactName = textOrDefault(details.getContactName(), "");
        String mobile = textOrDefault(details.getMobilePhone(), "");
        mobilePhone = details.getMobilePhone();
        // For example, name "Li" with mobile "138" gives "Li 138", no name gives just the mobile,
        // and both empty give the no_content string.
        String nameAndNumber = contactName;
        if (!TextUtils.isEmpty(contactName)) {
            nameAndNumber = nameAndNumber + " " + mobile;
        } else {
            nameAndNumber = mobile;
        }
        nameNumberText.setText(textOrDefault(nameAndNumber, context.getString(R.string.no_content)));
        // The call view and its divider are only hidden here, so in the other case their
        // visibility comes from the layout.
        if (TextUtils.isEmpty(mobilePhone)) {
            phoneCallView.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
        }

        String businessAddress = details.getBusinessAddress();
        if (TextUtils.isEmpty(businessAddress)) {
            locationContainer.setVisibility(View.GONE);
        } else {
            locationContainer.setVisibility(View.VISIBLE);
            locationText.setText(businessAddress);
            latitude = details.getLatitude();
            longitude = details.getLongitude();
            // The coordinates are stored before this call because updateDistance reads them.
            updateDistance();
        }
        bound = true;
    }

    private String textOrDefault(String text, String defaultValue) {
        // Text made only of spaces counts as empty, so "   " returns the default. Other
        // whitespace, such as tabs, does not.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""))) {
            return defaultValue;
        } else {
            return text;
        }
    }

    private void updateDistance() {
        // Returns early when there is no address, leaving the distance views as they are.
        if (locationContainer.getVisibility() == View.GONE) {
            return;
        }

        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            locationLine.setVisibility(View.GONE);
            distanceText.setVisibility(View.GONE);
            return;
        } else {
            locationLine.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.VISIBLE);
        }

        // With coordinates but no user location, the text invites the user to open the map.
        if (currentLocation == null) {
            distanceText.setText("查看地图");
            return;
        }

        DPoint endPoint = new DPoint();
        // The coordinates must parse as numbers; Double.valueOf throws NumberFormatException
        // otherwise.
        endPoint.setLatitude(Double.valueOf(latitude));
        endPoint.setLongitude(Double.valueOf(longitude));
        // distance 单位：米。如果 < 1000，使用单位米，否则使用千米
        int distance = (int) CoordinateConverter.calculateLineDistance(currentLocation, endPoint);
        if (distance < 1000) {
            distanceText.setText(context.getString(R.string.distance_meter_format, distance));
        } else {
            float fDistance = distance / 1000.0f;
            distanceText.setText(context.getString(R.string.distance_km_format, fDistance));
        }
    }

    /**
     * Rows for empty values are skipped, so the container lists only the fields the supplier has.
     */
    private void addInfoRow(String title, String content) {
        if (!TextUtils.isEmpty(content)) {
            CompanyRegisterItemView registerItemView = new CompanyRegisterItemView(context);
            registerContainer.addView(registerItemView.setTitleAndContent(title, content));
        }

    }


    /**
     * Grid adapter for certificate thumbnails, written as an inner class so it can inflate with
     * the holder's context. After setItems, the caller must call notifyDataSetChanged, as
     * bindCertificates does.
     */
    class CertificateAdapter extends BaseAdapter {
        List<String> items;

        public CertificateAdapter(List<String> items) {
            this.items = items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView;
            // Recycled views are reused, and only the image URI is rebound, upgraded to https.
            if (item == null) {
                item = LayoutInflater.from(context).inflate(R.layout.layout_certification_item, null);
            }

            SimpleDraweeView sdv = (SimpleDraweeView) item.findViewById(R.id.simpleDraweeView);
            sdv.setImageURI(UrlUtils.ensureHttps(items.get(position)));

            return item;
        }
    }
}
