// Stand-in for the haptics device layer: one vibration actuator of the device and its type.
package com.dortara.uhl;

public class Actuator {
    public static final String ERM = "ERM";
    public static final String LRA = "LRA";
    public static final String PIEZO = "Piezo";

    public final String type;

    private Actuator(String type) {
        this.type = type;
    }

    public static Actuator createActuator(Device device, int index) {
        return new Actuator(device.type);
    }
}
