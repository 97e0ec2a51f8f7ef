package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.MapNavViewModel;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies the map view model's commands to the world the map draws: a sent farm attack marks the
 * source village with "attack", a reservation adds the village to the player's own reservations,
 * a released one drops it from every reservation list. The map is then redrawn.
 */
public final class LoadingObserver implements Observer<MapNavViewModel.Command> {
    public final MapNavFragment fragment;

    public LoadingObserver(MapNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(MapNavViewModel.Command command) {
        MapScreen screen = fragment.mapPresenter;
        MapScreen.MapDataSource.World world = screen != null ? screen.getWorld() : null;
        if (command == null || world == null) {
            return;
        }
        if (command instanceof MapNavViewModel.Command.AddCommand) {
            MapNavViewModel.Command.AddCommand add = (MapNavViewModel.Command.AddCommand) command;
            add(world.getCommands(), add.villageId, add.command);
        } else if (command instanceof MapNavViewModel.Command.AddReservation) {
            add(world.getReservation(), "own", ((MapNavViewModel.Command.AddReservation) command).villageId);
        } else if (command instanceof MapNavViewModel.Command.RemoveReservation) {
            String villageId = ((MapNavViewModel.Command.RemoveReservation) command).villageId;
            HashMap<String, List<String>> reservations = world.getReservation();
            for (Map.Entry<String, List<String>> entry : reservations.entrySet()) {
                List<String> ids = new ArrayList<>(entry.getValue());
                ids.remove(villageId);
                entry.setValue(ids);
            }
        }
        fragment.postToMap(new ScreenTask(2, screen));
    }

    private static void add(HashMap<String, List<String>> map, String key, String value) {
        List<String> current = map.get(key);
        List<String> ids = current != null ? new ArrayList<>(current) : new ArrayList<>();
        ids.add(value);
        map.put(key, ids);
    }
}
