/*
 * Converts between Gson and Calendar. serialize writes the Calendar's instant as a date-time
 * string with an offset. deserialize takes either a trailing Z or an offset with a colon, rewrites
 * it into the colon-free form that the parse pattern expects, and returns a new GregorianCalendar.
 */
package rocks.konzertmeister.production.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Converts Calendar to and from ISO-like strings with a numeric offset. SimpleDateFormat holds
 * mutable state, so both directions are synchronized: Retrofit shares one instance among its
 * threads.
 */
public class GsonCalenderAdapter implements JsonSerializer<Calendar>, JsonDeserializer<Calendar> {
	private final SimpleDateFormat formatSerialize = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
	
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	
	@Override
	public synchronized JsonElement serialize(Calendar src, Type typeOfSrc, JsonSerializationContext context) {
		// Only the instant is taken from src, so the offset written is that of the formatter's
		// time zone, not the Calendar's own zone.
		return new JsonPrimitive(formatSerialize.format(src.getTime()));
	}
	
	@Override
	public synchronized Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		String dateString = null;
		
		if (json.isJsonNull()) {
			dateString = null;
		} else {
			dateString = json.getAsString();
		}
		
		// JSON null and an empty string both yield a null Calendar rather than an error.
		if (dateString == null || dateString.isEmpty()) {
			return null;
		}
		
		// A trailing Z marks UTC and becomes +0000.
		if(dateString.endsWith("Z")) {
			dateString = dateString.replace("Z", "+0000");
		} else {
			// Drops the last colon, which sits inside the offset: ...T10:00:00+02:00 becomes
			// ...T10:00:00+0200, which matches the single-Z pattern.
			dateString = dateString.substring(0, dateString.lastIndexOf(":")) + dateString.substring(dateString.lastIndexOf(":") + 1);
		}
		
		Calendar calendar = new GregorianCalendar();
		try {
			calendar.setTime(format.parse(dateString));
		} catch (ParseException e) {
			throw new JsonParseException("Unparseable date: " + json.getAsString(), e);
		}
		
		return calendar;
	}
}
