/*
 * A permission request contract in the androidx activity-result style. a builds the
 * REQUEST_PERMISSIONS intent carrying the requested names. b returns an answer without launching
 * when the request is empty or when c30.a gives 0 for every permission. c turns the returned
 * intent into a map from each permission to whether it was granted. A cancelled or incomplete
 * result yields eo0.g.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class r5 extends q5 {
    @Override
    public Intent a(Context context, Object obj) {
        String[] strArr = (String[]) obj;
        strArr.getClass();
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        putExtra.getClass();
        return putExtra;
    }

    @Override
    public q5.a b(Context context, Object obj) {
        String[] strArr = (String[]) obj;
        strArr.getClass();
        // An empty request is answered at once with eo0.g.
        if (strArr.length == 0) {
            return new q5.a(eo0.g);
        }
        for (String str : strArr) {
            // A single permission for which c30.a is not 0 makes b return null.
            if (c30.a(context, str) != 0) {
                return null;
            }
        }
        // The map capacity comes from y02.l on the array length, with 16 as the minimum.
        int capacity = y02.l(strArr.length);
        int i = capacity < 16 ? 16 : capacity;
        Map linkedHashMap = new LinkedHashMap(i);

        for (String str2 : strArr) {

            // Every value is TRUE, because every permission passed the check above.
            linkedHashMap.put(str2, Boolean.TRUE);
        }
        return new q5.a(linkedHashMap);
    }

    @Override
    public Object c(int i, Intent intent) {
        // Only result code -1 (Activity.RESULT_OK) with a non-null intent is read. Anything else
        // gives eo0.g.
        if (i != -1 || intent == null) {
            return eo0.g;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return eo0.g;
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // A grant result of 0 (PackageManager.PERMISSION_GRANTED) maps to true; any other
            // value maps to false.
            arrayList.add(Boolean.valueOf(grantResult == 0));
        }
        ArrayList permissions = bf.j(stringArrayExtra);

        Iterator it = permissions.iterator();
        Iterator it2 = arrayList.iterator();

        ArrayList arrayList2 = new ArrayList(Math.min(gz.l(permissions), gz.l(arrayList)));
        // Names and results are paired by position, and pairing stops at the shorter list. For
        // example, 3 names and 2 results give 2 entries.
        while (it.hasNext() && it2.hasNext()) {
            arrayList2.add(new l.l_2(it.next(), it2.next()));
        }
        return z02.p(arrayList2);
    }
}
