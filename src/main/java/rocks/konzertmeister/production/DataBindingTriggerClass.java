package rocks.konzertmeister.production;

/**
 * Dummy class
 */
public class DataBindingTriggerClass {
}
