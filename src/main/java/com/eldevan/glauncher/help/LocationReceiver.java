/*
 * Turns the first location fix that carries a province, received while the Location activity is
 * still locating, into an SOS message. It stops the client and builds a semicolon-joined address
 * on the activity. It then stores the coordinates in SosManager and composes text from a resource
 * string, the address and a static map link. When the activity came straight from SMS, the text
 * goes at once to each number; otherwise MessageCompose opens prefilled. A fix without a province
 * only produces a toast, and only when location appears to be off.
 */
package com.eldevan.glauncher.help;

import android.content.Intent;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.mms.SimInfo;
import com.eldevan.glauncher.mms.SmsMessageDbHelper;
import com.eldevan.glauncher.sos.SosManager;
import com.eldevan.glauncher.tool.DeviceUtils;

import java.util.List;

/**
 * Location Receiver
 * */
public class LocationReceiver implements BDLocationListener
{
    /**
     * Owning screen; its locating flag, client, buffer, address and handler are read and written
     * here.
     */
    final Location activity;

    public LocationReceiver(Location act)
    {
        activity = act;
    }

    /**
     * 定位SDK监听函数
     */
    @Override
    public void onReceiveLocation(BDLocation location)
    {
        if (location == null)
        {
            return;
        }

        // The locating flag is cleared just below, so any later callback, even one with a
        // province, falls to the else branch.
        if (location.getProvince() != null && activity.locating)
        {
            if (activity.locationClient != null)
            {
                activity.locationClient.stop();
            }
            activity.locating = false;

            // Fields go in province, city, district, address order; a null field is appended as
            // the text null.
            activity.locationBuffer = new StringBuffer(256);
            activity.locationBuffer.append(location.getProvince());
            activity.locationBuffer.append(";");
            activity.locationBuffer.append(location.getCity());
            activity.locationBuffer.append(";");
            activity.locationBuffer.append(location.getDistrict());
            activity.locationBuffer.append(";");
            activity.locationBuffer.append(location.getAddrStr());
            // Limit -1 keeps trailing empty parts, so index 3 exists even when the address is
            // empty: "P;C;D;" splits into four parts, the last one empty.
            activity.address = activity.locationBuffer.toString().split(";", -1)[3];
            // Message code 1 reaches the activity's handler one second later.
            activity.handler.sendEmptyMessageDelayed(1, 1000);

            SosManager
                    .getInstance(activity).setLatitude(
                    String.valueOf((location.getLatitude() * 1E6) / 1E6));
            SosManager
                    .getInstance(activity).setLongitude(String.valueOf((location.getLongitude() * 1E6) / 1E6));

            String content = activity.getResources().getString(
                    R.string.sos_info_sms_content)
                    + "\n\t"
                    + activity.address
                    + ";"
                    + "\n\r"
                    + DeviceUtils.buildStaticMapUrl(activity);

            if (activity.directFromSms)
            {
                List<SimInfo> msiminfo = MmsSender.getSimInfos(activity);
                int nsiminfo = msiminfo != null ? msiminfo.size() : 0;
                // Each recipient gets the original body, a line break, then the location text.
                String base = activity.getIntent().getStringExtra(SmsMessageDbHelper.EXTRA_SMS_BODY);
                // 使用分号分隔多个联系人
                String[] sNumbers = activity.getIntent()
                        .getStringExtra(SmsMessageDbHelper.EXTRA_NUMBER).split(";");
                // With numbers "111;222", two SMS go out, both on the first SIM's id, or on -1
                // when no SIM info is found.
                for (String number : sNumbers)
                {
                    if (msiminfo != null && msiminfo.size() > 0) {
                        Log.i("TEMP", "location, send sos: num="+number+",sim="+msiminfo.get(0).simId);
                    }
                    MmsSender.sendSms(activity, number, base
                            + "\r\n" + content, nsiminfo > 0 ? msiminfo.get(0).simId : -1, -1L,
                            nsiminfo, null);
                }
            }
            else
            {
                // The original body is not kept here; the compose screen gets only the location
                // text plus the name and numbers.
                Intent intent = new Intent();
                intent.setClass(activity, MessageCompose.class);
                intent.putExtra(
                        SmsMessageDbHelper.EXTRA_DISPLAY_NAME,
                        activity.getIntent()
                                .getStringExtra(
                                        SmsMessageDbHelper.EXTRA_DISPLAY_NAME));
                intent.putExtra(
                        SmsMessageDbHelper.EXTRA_NUMBER,
                        activity.getIntent().getStringExtra(
                                SmsMessageDbHelper.EXTRA_NUMBER));
                intent.putExtra(SmsMessageDbHelper.EXTRA_SMS_BODY, content);
                activity.startActivity(intent);
            }
        }
        else
        {
            // Reached for fixes lacking a province or once locating has ended; the toast is
            // skipped while the client runs or when sending directly.
            if (!activity.locationClient.isStarted() && !activity.directFromSms)
            {
                ToastUtil.showToast(activity, activity.getString(R.string.device_location_off));
            }
        }

    }
}
