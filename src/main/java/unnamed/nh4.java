package unnamed;

public interface nh4<TResult> {
   void a(id3 task);
}
