/*
 * Static helpers for an Android app: a loose email check, turning SDK error codes into user-facing
 * text, null-or-empty string tests, the short name of the device time zone, and appending text to
 * a fixed log file. Error text is looked up through the static MyApplication.context, so that
 * field must be set before errorCodeToString or handleErrorMessage runs. saveFile chains the file
 * helpers in order: it picks a directory, ensures that directory and then the file exist, and
 * finally appends the content. The methods share no state among themselves beyond that static
 * context and the single log file every saveFile call writes to.
 */
package com.branoro.ai.aircondition.tools;

import android.os.Environment;
import android.util.Log;

import com.au.teco.R;
import com.branoro.ai.aircondition.activities.MyApplication;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.TimeZone;

/**
 * Only static members, so callers use it directly without an instance.
 */
public class StringUtils {
    /**
     * The pattern accepts a local part of letters, digits, underscore, hyphen or dot, then '@',
     * then either a bracketed dotted-number prefix or one or more dotted domain labels, and ends
     * in a 2–4 letter suffix or 1–3 digits with an optional closing bracket; isEmail below does
     * not apply this pattern.
     */
    public static final String EMAIL_REGEX = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

    /**
     * Returns true for any non-null string that contains '@' anywhere, so "a@" and "@@" pass while
     * "abc" and null fail; no part before or after the '@' is checked.
     */
    public static boolean isEmail(String email) {

        // Must come first, because calling contains on null would throw a NullPointerException.
        if (email==null){
            return false;
        }
        // A single '@' is enough; the position of the character and the number of them are not
        // examined.
        if (email.contains("@")){
            return true;
        }

        return false;
    }

    /**
     * Turns an SDK error object into display text by taking its sub error code and passing it to
     * errorCodeToString; a null object is treated as code 0, which lands in that switch's default
     * branch and yields the smart_code_error_4106 text.
     */
    public static String handleErrorMessage(MSmartErrorMessage errorMsg) {
        // Zero is not a case in the switch, so this starting value deliberately selects the
        // default message when errorMsg is null.
        int errorCode = 0;
        if (errorMsg != null) {
            // Only the sub error code is read; any other field of the message object plays no part
            // in the text shown.
            errorCode = errorMsg.getSubErrorCode();
        }

        // Errors from the resource lookup, such as an unset MyApplication.context, are not caught
        // here and reach the caller.
        return errorCodeToString(errorCode);
    }

    /**
     * Maps a numeric code to text through one switch, where each case reads a string resource
     * through MyApplication.context; codes fall into blocks by thousands (1xxx, 2xxx, 3xxx, 4xxx,
     * 5xxx, 6xxx, 7xxx) with gaps between, and a code with no case gets the default text.
     * Resources follow the device locale, so the result is localized, except for the one case that
     * returns a literal. Example: 3002 gives smart_code_error_3002; 3101 gives the 3007 text;
     * 12345 gives the 4106 text.
     */
    public static String errorCodeToString(int errorCode) {
        // Every branch of the switch below, default included, assigns this variable, so the
        // starting value is always overwritten before the check at the end.
        String returnVal = "";

        switch (errorCode) {
            // The 1xxx block covers 1001 to 1010 plus 1101 and 1102; each resource name matches
            // its code number.
            case 1001:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1001);

                break;
            case 1002:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1002);

                break;
            case 1003:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1003);

                break;
            case 1004:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1004);

                break;
            case 1005:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1005);

                break;
            case 1006:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1006);

                break;
            case 1007:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1007);

                break;
            case 1008:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1008);

                break;
            case 1009:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1009);

                break;
            case 1010:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1010);

                break;
            case 1101:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1101);

                break;
            case 1102:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1102);

                break;
            // 2001 is the only code handled in the 2xxx range; other 2xxx codes reach the default
            // branch.
            case 2001:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_2001);

                break;
            // The 3xxx block runs 3001–3009, 3101–3107, 3201–3220, 3225 and 3301–3314, with a few
            // cases borrowing the text of another code.
            case 3001:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3001);

                break;
            case 3002:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3002);

                break;
            case 3003:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3003);

                break;
            case 3004:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3004);

                break;
            case 3005:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3005);

                break;
            case 3006:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3006);

                break;
            case 3007:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3007);

                break;
            case 3008:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3008);

                break;
            case 3009:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3009);

                break;
            // Code 3101 shows the same resource as 3007 rather than a resource of its own, so
            // editing the 3007 text changes both messages.
            case 3101:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3007);

                break;
            case 3102:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3102);

                break;
            case 3103:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3103);

                break;
            case 3104:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3104);

                break;
            case 3105:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3105);

                break;
            case 3106:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3106);

                break;
            case 3107:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3107);

                break;
            // Code 3124 shares the 3201 resource, so both codes show identical text.
            case 3124:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3201);

                break;
            case 3201:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3201);

                break;
            case 3202:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3202);

                break;
            case 3203:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3203);

                break;
            case 3204:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3204);

                break;
            case 3205:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3205);

                break;
            case 3206:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3206);

                break;
            case 3207:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3207);

                break;
            case 3208:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3208);

                break;
            case 3209:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3209);

                break;
            case 3210:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3210);

                break;
            case 3211:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3211);

                break;
            case 3212:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3212);

                break;
            case 3213:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3213);

                break;
            case 3214:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3214);

                break;
            case 3215:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3215);

                break;
            case 3216:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3216);

                break;
            case 3217:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3217);

                break;
            case 3218:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3218);

                break;
            case 3219:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3219);

                break;
            case 3220:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3220);

                break;
            // 3225 stands alone after the 3201–3220 run; 3221 to 3224 have no case and fall to the
            // default text.
            case 3225:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3225);

                break;
            // 3301 through 3314 each map to the resource with the same number.
            case 3301:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3301);

                break;
            case 3302:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3302);

                break;
            case 3303:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3303);

                break;
            case 3304:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3304);

                break;
            case 3305:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3305);

                break;
            case 3306:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3306);

                break;
            case 3307:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3307);

                break;
            case 3308:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3308);

                break;
            case 3309:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3309);

                break;
            case 3310:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3310);

                break;
            case 3311:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3311);

                break;
            case 3312:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3312);

                break;
            case 3313:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3313);

                break;
            case 3314:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_3314);

                break;
            // The 4xxx block holds 4001–4003, 4010–4012, 4018–4020, 4025–4036, 4038–4077, 4099 and
            // 4101–4116; numbers in the gaps, such as 4037, fall to the default branch.
            case 4001:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4001);

                break;
            case 4002:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4002);

                break;
            case 4003:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4003);

                break;
            case 4010:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4010);

                break;
            case 4011:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4011);

                break;
            case 4012:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4012);

                break;
            case 4018:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4018);

                break;
            case 4019:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4019);

                break;
            case 4020:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4020);

                break;
            case 4025:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4025);

                break;
            case 4026:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4026);

                break;
            case 4027:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4027);

                break;
            case 4028:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4028);

                break;
            case 4029:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4029);

                break;
            case 4030:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4030);

                break;
            case 4031:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4031);

                break;
            case 4032:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4032);

                break;
            case 4033:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4033);

                break;
            case 4034:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4034);

                break;
            case 4035:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4035);

                break;
            case 4036:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4036);

                break;
            case 4038:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4038);

                break;
            case 4039:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4039);

                break;
            case 4040:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4040);

                break;
            case 4041:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4041);

                break;
            case 4042:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4042);

                break;
            case 4043:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4043);

                break;
            case 4044:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4044);

                break;
            case 4045:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4045);

                break;
            case 4046:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4046);

                break;
            case 4047:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4047);

                break;
            case 4048:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4048);

                break;
            case 4049:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4049);

                break;
            case 4050:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4050);

                break;
            case 4051:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4051);

                break;
            case 4052:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4052);

                break;
            case 4053:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4053);

                break;
            case 4054:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4054);

                break;
            case 4055:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4055);

                break;
            case 4056:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4056);

                break;
            case 4057:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4057);

                break;
            case 4058:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4058);

                break;
            case 4059:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4059);

                break;
            case 4060:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4060);

                break;
            case 4061:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4061);

                break;
            case 4062:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4062);

                break;
            case 4063:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4063);

                break;
            case 4064:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4064);

                break;
            case 4065:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4065);

                break;
            case 4066:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4066);

                break;
            case 4067:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4067);

                break;
            case 4068:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4068);

                break;
            case 4069:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4069);

                break;
            case 4070:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4070);

                break;
            case 4071:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4071);

                break;
            case 4072:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4072);

                break;
            case 4073:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4073);

                break;
            case 4074:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4074);

                break;
            case 4075:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4075);

                break;
            case 4076:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4076);

                break;
            case 4077:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4077);

                break;
            // 4101–4116 are contiguous; 4106 is also the text used for every unmatched code by the
            // default branch.
            case 4101:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4101);

                break;
            case 4102:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4102);

                break;
            case 4103:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4103);

                break;
            case 4104:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4104);

                break;
            case 4105:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4105);

                break;
            case 4106:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4106);

                break;
            case 4107:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4107);

                break;
            case 4108:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4108);

                break;
            case 4109:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4109);

                break;
            case 4110:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4110);

                break;
            case 4111:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4111);

                break;
            case 4112:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4112);

                break;
            case 4113:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4113);

                break;
            case 4114:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4114);

                break;
            case 4115:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4115);

                break;
            case 4116:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4116);

                break;
            // Unlike every other case, this returns a fixed English sentence instead of a
            // resource, so it is not translated with the device locale and does not touch
            // MyApplication.context.
            case 4099:
                returnVal = "Unable to verify account, please log in again";

                break;
            // The 5xxx block handles only 5001 to 5003.
            case 5001:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_5001);

                break;
            case 5002:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_5002);

                break;
            case 5003:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_5003);

                break;
            // The 6xxx block covers 6000–6017, 6118 and 6101–6114; case order in a switch does not
            // affect matching, so 6118 appearing before 6101 changes nothing.
            case 6000:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6000);

                break;
            case 6001:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6001);

                break;
            case 6002:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6002);

                break;
            case 6003:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6003);

                break;
            case 6004:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6004);

                break;
            case 6005:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6005);

                break;
            case 6006:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6006);

                break;
            case 6007:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6007);

                break;
            case 6008:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6008);

                break;
            case 6009:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6009);

                break;
            case 6010:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6010);

                break;
            case 6011:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6011);

                break;
            case 6012:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6012);

                break;
            case 6013:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6013);

                break;
            case 6014:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6014);

                break;
            case 6015:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6015);

                break;
            case 6016:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6016);

                break;
            case 6017:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6017);

                break;
            // 6118 has its own resource; 6115 to 6117 are not listed and therefore show the
            // default text.
            case 6118:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6118);

                break;
            case 6101:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6101);

                break;
            case 6102:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6102);

                break;
            case 6103:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6103);

                break;
            case 6104:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6104);

                break;
            case 6105:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6105);

                break;
            case 6106:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6106);

                break;
            case 6107:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6107);

                break;
            case 6108:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6108);

                break;
            case 6109:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6109);

                break;
            case 6110:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6110);

                break;
            case 6111:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6111);

                break;
            case 6112:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6112);

                break;
            case 6113:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6113);

                break;
            case 6114:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_6114);

                break;
            // The 7xxx block is contiguous from 7000 to 7021, each with the resource of the same
            // number.
            case 7000:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7000);

                break;
            case 7001:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7001);

                break;
            case 7002:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7002);

                break;
            case 7003:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7003);

                break;
            case 7004:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7004);

                break;
            case 7005:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7005);

                break;
            case 7006:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7006);

                break;
            case 7007:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7007);

                break;
            case 7008:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7008);

                break;
            case 7009:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7009);

                break;
            case 7010:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7010);

                break;
            case 7011:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7011);

                break;
            case 7012:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7012);

                break;
            case 7013:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7013);

                break;
            case 7014:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7014);

                break;
            case 7015:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7015);

                break;
            case 7016:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7016);

                break;
            case 7017:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7017);

                break;
            case 7018:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7018);

                break;
            case 7019:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7019);

                break;
            case 7020:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7020);

                break;
            case 7021:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_7021);

                break;
            // 9999 reuses the 1001 resource, so both codes display the same message.
            case 9999:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_1001);

                break;
            // Catches every code not listed above, including 0 from a null error object in
            // handleErrorMessage, and shows the 4106 text.
            default:
                returnVal = MyApplication.context.getResources().getString(R.string.smart_code_error_4106);

                break;
        }

        // If the chosen text has length zero, the decimal code is returned instead, so for example
        // an empty 3002 resource would make the result "3002".
        if (returnVal.equals("")) {
            return Integer.toString(errorCode);
        } else {
            return returnVal;
        }
    }

    /**
     * True only when str is non-null and holds at least one character; whitespace counts, so " "
     * returns true.
     */
    public static boolean isNotEmpty(String str)
    {
        // The null test is evaluated first, and && stops before length() is called on null.
        if ((str != null) && (str.length() > 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * The exact opposite of isNotEmpty for every input: true for null or a zero-length string,
     * false for anything else, whitespace included.
     */
    public static boolean isNullorEmpty(String str)
    {
        // Checked before the equality test, although "".equals(null) would also give false without
        // throwing.
        if(str==null)return true;
        // Putting the literal first means equals is never called on a null reference.
        if("".equals(str))
        {
            return true;
        }

        return false;
    }

    /**
     * Reads the device's default time zone and returns its short display name in the default
     * locale.
     */
    public static String  getCurrentTimeZone()
    {
        // getDefault reflects the zone at the moment of the call, so a later change of the device
        // setting shows up on the next call.
        TimeZone tz = TimeZone.getDefault();
        // The false argument asks for the standard-time name, so the result does not switch to the
        // daylight-saving name during summer.
        return tz.getDisplayName(false,TimeZone.SHORT);
    }

    /**
     * Appends content to connect_log.txt inside a MideaOEM folder and adds no separator or
     * newline, so consecutive calls run together in the file unless the caller includes line
     * breaks. Failures while creating the folder or file are only logged or printed, and the write
     * is skipped if the file does not exist afterwards.
     */
    public static void saveFile( String content){

        String directoryName ;
        // External storage is used only when its state is exactly MEDIA_MOUNTED; read-only,
        // removed or any other state takes the fallback branch.
        if( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)){
             // The trailing separator matters because makeFilePath joins directory and file name
             // with no separator of its own.
             directoryName = Environment.getExternalStorageDirectory().toString()+ File.separator+"MideaOEM" +File.separator;
        } else {
             // The download cache directory is used when external storage is unavailable; it gets
             // the same folder name and trailing separator.
             directoryName = Environment.getDownloadCacheDirectory().toString() + File.separator + "MideaOEM" +File.separator;
        }

        // Creates only the last folder level, relying on the storage root chosen above already
        // existing.
        makeRootDirectory(directoryName);


        // A fixed name, so every saveFile call appends to the same file.
        String fileName = "connect_log.txt";

        // Also ensures the directory exists, then creates the file if it is missing; the File
        // object returned is non-null even when creation failed.
        File file = makeFilePath(directoryName,fileName);
        // Writes only if the file now exists, so a failed creation silently drops the content.
        writeToSDFile(file,content);

    }
    //新建文件夹的方法
    public static void makeRootDirectory(String filePath){
        // Creates the directory at filePath if nothing exists there; an exception is logged under
        // the tag "error:", while a false result from mkdir is not reported at all.
        File file = null;
        try{
            file = new File(filePath);
            // If a plain file already has this path, it counts as existing and no directory is
            // made.
            if (!file.exists()){
                // mkdir creates a single level, so it fails when a parent directory is missing;
                // mkdirs would be needed to build a whole chain.
                file.mkdir();
            }
        }catch(Exception e){
            // Logs the exception text at info level and carries on without rethrowing.
            Log.i("error:", e+"");
        }
    }


    //新建文件（不存在时创建）
    public static File makeFilePath(String filePath,String fileName ) {
        // Creates fileName inside filePath if it is missing and returns the File either way; with
        // string concatenation the path is never null, so a File is always returned.
        File file = null;
        // Repeats the directory creation so the method also works when called on its own; calling
        // it twice is harmless thanks to the exists check.
        makeRootDirectory(filePath);
        try {
            // filePath is expected to end with a separator, since nothing is inserted between it
            // and fileName.
            file = new File(filePath+ fileName);
            // An existing file is left untouched, keeping earlier content for the appending
            // writer.
            if (!file.exists()) {
                // Throws an IOException when the directory is missing or unwritable; the catch
                // below swallows it and returns a File for a path that does not exist.
                file.createNewFile();
            }
        } catch (Exception e) {//捕获异常
            // Only prints the stack trace; callers learn of a failure only by checking exists on
            // the result.
            e.printStackTrace();
        }
        return file;
    }

    //写入数据
    public static void writeToSDFile( File file, String info) {
        // Appends info to file, but only if the file already exists; it never creates one, so
        // makeFilePath must run first.
        OutputStream outputStream = null;
        // A null file ends the call quietly.
        if (file == null){
            return;
        }

        // Checks that the file exists; a missing file means nothing is written and nothing is
        // reported.
        if (file.exists()) {
            try {
                // The true argument opens in append mode, so earlier content stays and the new
                // text goes at the end.
                outputStream = new FileOutputStream(file, true);//在文件的后面继续添加内容，不删除原有内容
                // getBytes uses the platform default charset; a null info throws a
                // NullPointerException, which the IOException catch does not handle, so it reaches
                // the caller after the finally block closes the stream.
                outputStream.write(info.getBytes());
                // Pushes buffered bytes to the file before closing; close also flushes, so this
                // mainly makes the order explicit.
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is still null if the FileOutputStream constructor threw, and that
                // case is skipped.
                if(outputStream != null) {
                    try {
                        // Closing in finally releases the file handle even when the write failed.
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
