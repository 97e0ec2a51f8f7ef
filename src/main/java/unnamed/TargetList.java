/*
 * AutoValue class whose only property is a list of Item objects.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class TargetList {
  public abstract List<Item> getItems();
}
