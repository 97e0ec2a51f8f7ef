/*
 * Lazily creates one shared instance on the first getInstance; synchronizing on the class keeps
 * concurrent first calls from creating two.
 */
package unnamed;

public final class SingletonHolder2 implements SharedInstance
{
    public static SingletonHolder2 instance;

    public static synchronized SingletonHolder2 getInstance()
    {
        SingletonHolder2 inst = instance;
        if(inst == null)
        {
            inst = new SingletonHolder2();
            instance = inst;
        }

        return inst;
    }
}
