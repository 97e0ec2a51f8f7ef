/*
 * Acts on a response only when j81Var.c is null and the JSON body's "success" field is true, then
 * passes the a field of each sp0 in items to ka2.c. A missing body, a false value, or a
 * JSONException, such as from an absent "success" key, leaves items untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuccessCallback2 implements d81.b {
    public final ArrayList items;

    public SuccessCallback2(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void a(j81 j81Var) {
        Boolean bool;
        ArrayList arrayList = this.items;
        try {
            if (j81Var.c == null) {
                JSONObject jSONObject = j81Var.d;
                if (jSONObject == null) {
                    bool = null;
                } else {
                    bool = Boolean.valueOf(jSONObject.getBoolean("success"));
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ka2.c(((sp0) it.next()).a);
                    }
                }
            }
        } catch (JSONException unused) {
        }
    }
}
