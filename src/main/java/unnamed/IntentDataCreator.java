package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentDataCreator implements Parcelable.Creator<ParcelableIntentHolder> {

    // 从 Parcel 中创建对象
    @Override
    public ParcelableIntentHolder createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int secondInt = 0;
        Intent intent = null;
        int firstInt = 0;

        // 使用 while 循环读取 Parcel 中的数据
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // 根据 char 类型的数据值进行不同的操作
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                firstInt = ParcelReader.readIntField(parcel, header);
            } else if (fieldId == '\u0002') {
                secondInt = ParcelReader.readIntField(parcel, header);
            } else if (fieldId != '\u0003') {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                intent = ParcelReader.readParcelableField(parcel, header, Intent.CREATOR);
            }
        }

        // 完成读取 Parcel 对象
        ParcelReader.finishObjectHeader(parcel, end);

        return new ParcelableIntentHolder(firstInt, secondInt, intent);
    }

    // 创建新的 ParcelableIntentHolder 数组
    @Override
    public ParcelableIntentHolder[] newArray(int size) {
        return new ParcelableIntentHolder[size];
    }
}
