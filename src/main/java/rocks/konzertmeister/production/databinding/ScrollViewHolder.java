package rocks.konzertmeister.production.databinding;

/**
 * Placeholder type for the root ScrollView holder declared in FragmentPollOptionsCreateBindingImpl.
 * That field is always null; the binding keeps the root ScrollView itself in mboundView0.
 */
final class ScrollViewHolder {
}
