/*
 * A state holder that carries only an active flag and never a node. toString shows Empty{Active}
 * or Empty{New}.
 */
package unnamed;

public final class EmptyState implements StateHolder {
   public final boolean active;

   public EmptyState(boolean active) {
      this.active = active;
   }

   @Override
   public final boolean getActive() {
      return this.active;
   }

   @Override
   public final StateNode getNode() {
      return null;
   }

   @Override
   public final String toString() {
      return new StringBuilder("Empty{").append(this.active ? "Active" : "New").append('}').toString();
   }
}
