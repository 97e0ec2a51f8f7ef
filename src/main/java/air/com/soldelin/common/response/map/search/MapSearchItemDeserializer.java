package air.com.soldelin.common.response.map.search;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import air.com.soldelin.common.response.map.search.MapSearchItem;
import air.com.soldelin.common.response.map.search.MapSearchResult;
import unnamed.hm1;
import unnamed.in1;
import unnamed.jm1;
import unnamed.km1;
import unnamed.x81;
import unnamed.zl1;

/**
 * Builds one MapSearchResult from a JSON object whose values are arrays of rows; the object's keys
 * are ignored and rows from every key end up in one list, in entry order.
 */
public final class MapSearchItemDeserializer implements jm1 {
    @Override
    public final Object deserialize(km1 json, Type typeOfT, hm1 context) {
        new x81();
        LinkedList<MapSearchItem> resultHolder = new LinkedList<>();
        // Items are set only after all rows are read, so an empty object still yields an empty
        // list rather than no list.
        MapSearchResult resultChunk = new MapSearchResult(null);
        Iterator rowsIterator = ((in1) json).g.entrySet().iterator();
        while (rowsIterator.hasNext()) {
            Object rows = ((Map.Entry) rowsIterator.next()).getValue();
            Iterator<km1> rowIterator = ((zl1) rows).g.iterator();
            while (rowIterator.hasNext()) {
                Iterator<km1> fieldIterator = rowIterator.next().j().g.iterator();
                MapSearchItem chunk = new MapSearchItem();
                // Each row is an array whose first six entries fill the item in order
                for (int field = 0; fieldIterator.hasNext(); field++) {
                    // Entries past the sixth are read and skipped; a shorter row leaves its
                    // remaining fields unset.
                    km1 value = fieldIterator.next();
                    if (field == 0) {
                        String s = value.n().q();
                        chunk.first = s;
                    } else if (field == 1) {
                        String s = value.n().q();
                        chunk.second = s;
                    } else if (field == 2) {
                        String s = value.n().q();
                        chunk.third = s;
                    } else if (field == 3) {
                        String s = value.n().q();
                        chunk.fourth = s;
                    } else if (field == 4) {
                        String s = value.n().q();
                        chunk.fifth = s;
                    } else if (field == 5) {
                        String s = value.n().q();
                        chunk.sixth = s;
                    }
                }
                resultHolder.add(chunk);
            }
        }
        // The result gets its own copy of the collected list.
        resultChunk.items = new LinkedList<>(resultHolder);
        return resultChunk;
    }
}
