package com.prinerex.tiantianshuiyin.camera;

import android.content.Intent;
import android.widget.EditText;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;

/**
 * Changes the place of a watermark: the user edits the place text of the address it is given
 * ("address", may be null), and "确定" returns the edited address with result code 2.
 */
public class SelectAddressActivity extends BaseActivity {
    private AddressBean addressBean;
    private EditText etAddress;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_select_address);
    }

    @Override
    public void initTitle() {
        title.setTitle("选择地点");
        title.setRightButton("确定", v -> {
            if (addressBean == null) {
                addressBean = new AddressBean();
            }
            addressBean.setLocationDescribe(getTextByEditText(etAddress));
            Intent intent = new Intent();
            intent.putExtra("address", addressBean);
            setResult(2, intent);
            finish();
        });
    }

    @Override
    protected void initView() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("address");
        etAddress = findViewById(R.id.et_address);
        if (addressBean != null && addressBean.getLocationDescribe() != null) {
            etAddress.setText(addressBean.getLocationDescribe());
            etAddress.setSelection(etAddress.length());
        }
    }

    @Override
    public void initData() {
    }
}
