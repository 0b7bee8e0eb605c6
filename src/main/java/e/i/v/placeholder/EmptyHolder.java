package e.i.v.placeholder;

/**
 * @Description 占位符
 **/
public class EmptyHolder {
}
