/*
 * Serializes message models to JSON with one shared Gson instance. Its adapters write each
 * registered Type and Revision class as a single primitive taken from that object's value
 * property. All seven adapters extend ValueAdapter, which turns Gson's serialize callback into one
 * toElement call. serializeNulls makes null fields appear as JSON null instead of being dropped.
 */
package app.crashreport

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.hce.message.models.MessageRevision1Answer
import io.hce.message.models.MessageRevision1AudioChanged
import io.hce.message.models.MessageRevision1Candidate
import io.hce.message.models.MessageRevision1Offer
import io.hce.message.models.MessageRevision1VideoChanged
import java.lang.reflect.Type

@Suppress("unused")
object MessageSerializer {

    /**
     * Built once and reused by every toJson call. Each adapter covers one class, so a new Type or
     * Revision class needs its own registration here, or Gson's default handling applies to it.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            MessageRevision1AudioChanged.Type::class.java,
            AudioChangedTypeAdapter()
        )
        .registerTypeAdapter(
            MessageRevision1AudioChanged.Revision::class.java,
            AudioChangedRevisionAdapter()
        )
        .registerTypeAdapter(
            MessageRevision1Candidate.Revision::class.java,
            CandidateRevisionAdapter()
        )
        .registerTypeAdapter(
            MessageRevision1Offer.Revision::class.java,
            OfferRevisionAdapter()
        )
        .registerTypeAdapter(
            MessageRevision1Answer.Revision::class.java,
            AnswerRevisionAdapter()
        )
        .registerTypeAdapter(
            MessageRevision1VideoChanged.Type::class.java,
            VideoChangedTypeAdapter()
        )
        .registerTypeAdapter(
            MessageRevision1VideoChanged.Revision::class.java,
            VideoChangedRevisionAdapter()
        )
        .serializeNulls()
        .create()

    /**
     * Registered classes are written as primitives wherever they occur in the object graph. All
     * other classes use Gson's defaults.
     */
    fun toJson(data: Any): String = gson.toJson(data)

    /**
     * Subclasses supply only the value-to-element conversion. serialize ignores the type and
     * context arguments, so the output depends on the value alone.
     */
    internal abstract class ValueAdapter<T> : JsonSerializer<T> {
        abstract fun toElement(value: T): JsonElement
        override fun serialize(
            data: T,
            type: Type?,
            context: JsonSerializationContext?
        ): JsonElement = toElement(data)
    }

    /**
     * JsonPrimitive keeps the value's kind, so a value of 1 is written as the number 1, and a
     * value of "1" as the string "1".
     */
    internal class AudioChangedRevisionAdapter :
        ValueAdapter<MessageRevision1AudioChanged.Revision>() {
        override fun toElement(value: MessageRevision1AudioChanged.Revision): JsonElement {
            return JsonPrimitive(value.value)
        }
    }

    /**
     * Same single-primitive output for the audio-changed type field.
     */
    internal class AudioChangedTypeAdapter : ValueAdapter<MessageRevision1AudioChanged.Type>() {
        override fun toElement(value: MessageRevision1AudioChanged.Type): JsonElement {
            return JsonPrimitive(value.value)
        }
    }

    /**
     * Candidate revisions are written the same way as the other revisions.
     */
    internal class CandidateRevisionAdapter : ValueAdapter<MessageRevision1Candidate.Revision>() {
        override fun toElement(value: MessageRevision1Candidate.Revision): JsonElement {
            return JsonPrimitive(value.value)
        }
    }

    internal class OfferRevisionAdapter : ValueAdapter<MessageRevision1Offer.Revision>() {
        override fun toElement(value: MessageRevision1Offer.Revision): JsonElement {
            return JsonPrimitive(value.value)
        }
    }

    internal class AnswerRevisionAdapter : ValueAdapter<MessageRevision1Answer.Revision>() {
        override fun toElement(value: MessageRevision1Answer.Revision): JsonElement {
            return JsonPrimitive(value.value)
        }
    }

    internal class VideoChangedRevisionAdapter :
        ValueAdapter<MessageRevision1VideoChanged.Revision>() {
        override fun toElement(value: MessageRevision1VideoChanged.Revision): JsonElement {
            return JsonPrimitive(value.value)
        }
    }

    /**
     * Same single-primitive output for the video-changed type field.
     */
    internal class VideoChangedTypeAdapter : ValueAdapter<MessageRevision1VideoChanged.Type>() {
        override fun toElement(value: MessageRevision1VideoChanged.Type): JsonElement {
            return JsonPrimitive(value.value)
        }
    }

}
