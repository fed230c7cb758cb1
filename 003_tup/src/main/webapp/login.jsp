<%-- Login page of the container's FORM login (j_security_check against the users in the database) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>Tabela Unificada - Entrar</title><link rel="stylesheet" href="<%=request.getContextPath()%>/layout/tup.css"/></head>
<body>
<div id="topo">Tabela Unificada</div>
<form id="login" method="post" action="<%=response.encodeURL(request.getContextPath() + "/j_security_check")%>">
 <% if (request.getParameter("erro") != null) { %><p class="erro">Usuário ou senha inválidos.</p><% } %>
 <p><label for="j_username">Usuário</label><br/><input type="text" id="j_username" name="j_username"/></p>
 <p><label for="j_password">Senha</label><br/><input type="password" id="j_password" name="j_password"/></p>
 <p><input type="submit" value="Entrar"/></p>
 <p><a href="<%=request.getContextPath()%>/app/senha/esqueci.jsp">Esqueci minha senha</a></p>
</form>
</body>
</html>
