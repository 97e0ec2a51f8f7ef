package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// 创建类：实现 Parcelable.Creator<ParcelState> 
public final class ResultCreator implements Parcelable.Creator<ParcelState> {
    // 实现 createFromParcel 方法
    @Override
    public ParcelState createFromParcel(Parcel parcel) {
        // 读取对象头信息
        int objectStart = ParcelReader.readObjectHeader(parcel);
        // 初始化变量
        int loginId = 0;
        AccountRequest accountRequest = null;

        // 循环读取对象中的字段
        while (parcel.dataPosition() < objectStart) {
            int fieldHeader = parcel.readInt();
            int fieldId = (char)fieldHeader;

            // 根据字段 ID 读取相应字段的值
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    // 跳过未知字段
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    // 读取 AccountRequest 对象
                    accountRequest = ParcelReader.readParcelableField(parcel, fieldHeader, AccountRequest.CREATOR);
                }
            } else {
                // 读取 loginId
                loginId = ParcelReader.readIntField(parcel, fieldHeader);
            }
        }

        // 确保读取了完整的对象
        ParcelReader.finishObjectHeader(parcel, objectStart);

        // 创建并返回 ParcelState 对象
        return new ParcelState(loginId, accountRequest);
    }

    // 实现 newArray 方法
    @Override
    public ParcelState[] newArray(int size) {
        // 创建指定大小的 ParcelState 数组
        return new ParcelState[size];
    }
}
