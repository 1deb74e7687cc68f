package unnamed;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default implementation of the {@link SensorDataCollector} interface.
 * Works by maintaining one queue per type of sensor.
 * Instance of this class are not thread-safe but could work under the assumption that
 * the {@link #collecting} variable is properly set when serialization occurs, they should
 * prevent any issue due to concurrent modification of sensor data buffers
 */
public class SensorDataManager implements SensorDataCollector
{
    /**
     * Identifier used for logging purposes
     */
    public static final String TAG = "RsaSensorManager";

    /**
     * Flag telling whether sensor data is currently being serialized
     * This variable prevent inconsistencies when {@link #addSample(SensorSample)} is
     * called while {@link #toJson()} serializes sensor data
     */
    public final AtomicBoolean collecting = new AtomicBoolean(false);

    /**
     * One buffer of samples per sensor identifier
     */
    public Map<Integer, SampleBuffer<SensorSample>> sensorBuffers;

    /**
     * Sensor descriptions keyed by sensor identifier
     */
    public final Map<Integer, SensorConfig> sensorConfigs;

    /**
     * Creates a manager for the given sensor identifiers.
     * <p>
     * Note that this class isn't thread-safe. Callers should make sure that locks are used for concurrent
     * access
     */
    public static SensorDataCollector create(Map<Integer, SensorConfig> identifiersMap)
            throws IllegalArgumentException
    {
        // The constructor would fail with a NullPointerException inside initBuffers() on a null
        // map. This check turns that into an IllegalArgumentException with a message.
        if (identifiersMap == null)
        {
            throw new IllegalArgumentException("SensorDataManager : Sensors identifiers map shouldn't be null");
        }
        return new SensorDataManager(identifiersMap);
    }

    /**
     * Prefer {@link #create(Map)}, which rejects a null map
     *
     * @param identifiersMap sensor identifiers
     * @see #create(Map)
     */
    public SensorDataManager(Map<Integer, SensorConfig> identifiersMap)
    {
        this.sensorConfigs = identifiersMap;
        sensorBuffers = new HashMap<>();
        initBuffers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseResources()
    {
        Logger2.log(TAG, "releaseResources");
        // From here on addSample() ignores every sample and toJson() returns null. No method
        // recreates the buffers.
        sensorBuffers = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void addSample(SensorSample sample)
    {
        // Samples that arrive while toJson() is reading the buffers are dropped, not queued, so no
        // buffer changes mid-iteration. Null samples are ignored.
        if (collecting.get() || sample == null)
        {
            return;
        }
        // The field is read once into a local, so a releaseResources() that nulls it after the
        // check cannot cause a NullPointerException.
        Map<Integer, SampleBuffer<SensorSample>> buffers = sensorBuffers;
        if (buffers == null)
        {
            return;
        }
        SampleBuffer<SensorSample> buffer = buffers.get(sample.sensorId);
        // A sample whose sensorId has no configured buffer is discarded.
        if (buffer != null)
        {
            buffer.add(sample);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJson() throws JSONException
    {
        if (sensorBuffers == null || sensorConfigs == null)
        {
            return null;
        }
        // This is set before iterating so that addSample() stops writing while the buffers are
        // read.
        collecting.set(true);
        JSONObject jso = new JSONObject();
        try
        {
        for (int sensorId : sensorBuffers.keySet())
        {
            AbstractCollection<SensorSample> buffer = sensorBuffers.get(sensorId);
            SensorConfig sensor = sensorConfigs.get(sensorId);
            // An id present in only one of the two maps produces no output.
            if (buffer == null || sensor == null)
            {
                continue;
            }
            JSONArray array = new JSONArray();
            for (SensorSample sample : buffer)
            {
                JSONObject jo = new JSONObject();
                jo.put("x", sample.x);
                jo.put("y", sample.y);
                jo.put("z", sample.z);
                jo.put("unit", sensor.unit);
                jo.put("timestamp", String.valueOf(sample.timestamp));
                array.put(jo);
            }
            // Sensors without samples add no key, so empty buffers yield "{}". Keys are sensor
            // names, so a later sensor with the same name replaces an earlier one.
            if (array.length() > 0)
            {
                jso.put(sensor.name, array);
            }
        }
        }
        finally
        {
            collecting.set(false);
        }
        return jso;
    }

    @Visible
    public Map<Integer, SampleBuffer<SensorSample>> getBuffers()
    {
        return sensorBuffers;
    }

    /**
     * Initializes internal buffers
     */
    public final void initBuffers()
    {
        // Every configured id gets its own buffer built with Defaults.SENSOR_BUFFER_SIZE. Ids
        // added to sensorConfigs later get none, so their samples are dropped.
        for (int sensorId : sensorConfigs.keySet())
        {
            sensorBuffers.put(sensorId, new SampleBuffer<SensorSample>(Defaults.SENSOR_BUFFER_SIZE));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCollecting()
    {
        return collecting.get();
    }
}
