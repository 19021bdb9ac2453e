package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** S3: lists a boolean question's body lines, one text row per bullet. */
class BulletsAdapter(private val bullets: List<String>) : RecyclerView.Adapter<BulletsAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = bullets[position]
    }

    override fun getItemCount() = bullets.size
}
